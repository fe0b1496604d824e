/*
 * Wraps a single image address for a topic attachment. TopicDetailItemGridViewAdapter reads it to
 * load each cell.
 */
package com.dalbevex.jingtong.aq.fragment.domain.topic;

import java.io.Serializable;

/**
 * 话题（讨论）的附件图片
 */
public class BannerInfo implements Serializable {
    private String url;//图片地址

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
