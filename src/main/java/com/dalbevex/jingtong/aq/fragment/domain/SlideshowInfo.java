/*
 * One Q&A slideshow entry: the image address to show, plus the id and type of the item it points
 * to, all kept as Strings.
 */
package com.dalbevex.jingtong.aq.fragment.domain;

import java.io.Serializable;

/**
 * Describe: 问答轮播图
 */
public class SlideshowInfo implements Serializable {
    private String fid;//资讯编号
    private String banner;//轮播图片地址
    /**
     * type is a String, so compare it with equals rather than ==.
     */
    private String type;//资讯类型

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
