/*
 * Carousel or activity record made of plain fields: identifiers, titles and image addresses as
 * Strings, two boxed Integer flags, and four java.util.Date values. Each getter returns the stored
 * reference and each setter keeps the caller's object, so mutating a returned or passed-in Date
 * changes this Banner too.
 */
package com.dalbevex.jingtong.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 轮播图/活动信息
 */
public class Banner implements Serializable {
    private String fid;
    private String title;
    /**
     * banner and bigbanner are separate strings, and neither falls back to the other when one is
     * empty.
     */
    private String banner;
    private String bigbanner;
    private String url;
    /**
     * type is a String, so compare it with equals rather than ==.
     */
    private String type;
    private String hdxcurl;
    private String wxfxtitle;
    private String wxfxjj;
    private String wxfxpic;
    /**
     * These flags are boxed, so a missing value stays null. A test like getSftc() == 1 then throws
     * NullPointerException, so check for null first or compare with
     * Integer.valueOf(1).equals(...).
     */
    private Integer sftc;
    private Integer sfsyxs;
    /**
     * Dates are mutable, so a caller that needs an independent copy must clone one before changing
     * it.
     */
    private Date kssj;
    private Date jssj;
    private Date hdcyrkkfsj;
    private Date hdcyrkjssj;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getBigbanner() {
        return bigbanner;
    }

    public void setBigbanner(String bigbanner) {
        this.bigbanner = bigbanner;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHdxcurl() {
        return hdxcurl;
    }

    public void setHdxcurl(String hdxcurl) {
        this.hdxcurl = hdxcurl;
    }

    public String getWxfxtitle() {
        return wxfxtitle;
    }

    public void setWxfxtitle(String wxfxtitle) {
        this.wxfxtitle = wxfxtitle;
    }

    public String getWxfxjj() {
        return wxfxjj;
    }

    public void setWxfxjj(String wxfxjj) {
        this.wxfxjj = wxfxjj;
    }

    public String getWxfxpic() {
        return wxfxpic;
    }

    public void setWxfxpic(String wxfxpic) {
        this.wxfxpic = wxfxpic;
    }

    public Integer getSftc() {
        return sftc;
    }

    public void setSftc(Integer sftc) {
        this.sftc = sftc;
    }

    public Integer getSfsyxs() {
        return sfsyxs;
    }

    public void setSfsyxs(Integer sfsyxs) {
        this.sfsyxs = sfsyxs;
    }

    public Date getKssj() {
        return kssj;
    }

    public void setKssj(Date kssj) {
        this.kssj = kssj;
    }

    public Date getJssj() {
        return jssj;
    }

    public void setJssj(Date jssj) {
        this.jssj = jssj;
    }

    public Date getHdcyrkkfsj() {
        return hdcyrkkfsj;
    }

    public void setHdcyrkkfsj(Date hdcyrkkfsj) {
        this.hdcyrkkfsj = hdcyrkkfsj;
    }

    public Date getHdcyrkjssj() {
        return hdcyrkjssj;
    }

    public void setHdcyrkjssj(Date hdcyrkjssj) {
        this.hdcyrkjssj = hdcyrkjssj;
    }
}
