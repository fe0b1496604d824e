/*
 * Describes one carousel slide: the image to show, plus the number and type of the news entry it
 * leads to.
 */
package com.dalbevex.jingtong.news.domain;

/**
 * 资讯轮播图
 */
public class NewsBannerInfo {
    private String fid;//对应资讯编号
    /**
     * Nullable Integer, so an absent type stays null rather than 0.
     */
    private Integer type;//对应资讯类型
    private String banner;//轮播图片

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
