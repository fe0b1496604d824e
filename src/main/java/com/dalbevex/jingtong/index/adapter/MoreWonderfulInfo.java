/*
 * Serializable value holder for one "more" entry: a picture number, a type description, a banner,
 * a type code and an optional label, exposed through plain getters and setters.
 */
package com.dalbevex.jingtong.index.adapter;

import java.io.Serializable;

/**
 * 更多精彩
 */

public class MoreWonderfulInfo implements Serializable {

    private int picno;
    private String typedescript;
    private String banner;
    private int zxtype;
    /**
     * Boxed Integer, unlike the other numbers, so it can be null when no label is set.
     */
    private Integer zxlabel;

    public int getPicno() {
        return picno;
    }

    public void setPicno(int picno) {
        this.picno = picno;
    }

    public String getTypedescript() {
        return typedescript;
    }

    public void setTypedescript(String typedescript) {
        this.typedescript = typedescript;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public int getZxtype() {
        return zxtype;
    }

    public void setZxtype(int zxtype) {
        this.zxtype = zxtype;
    }

    public Integer getZxlabel() {
        return zxlabel;
    }

    public void setZxlabel(Integer zxlabel) {
        this.zxlabel = zxlabel;
    }
}
