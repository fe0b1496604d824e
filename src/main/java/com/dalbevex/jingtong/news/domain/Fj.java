/*
 * Holds one attachment of a news item as a serializable pair of an address and a video length,
 * both kept as strings.
 */
package com.dalbevex.jingtong.news.domain;

import java.io.Serializable;

/**
 * 资讯附件（图片或视频）
 */
public class Fj implements Serializable {
    private String url;//附件地址
    /**
     * Kept as text, so any duration arithmetic needs parsing first.
     */
    private String videotime;//视频时长

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideotime() {
        return videotime;
    }

    public void setVideotime(String videotime) {
        this.videotime = videotime;
    }
}
