/*
 * Serializable holder for one item: a string banner, an int zxtype with its description string, a
 * nullable Integer zxlabel and two further ints, picno and dzcs, each behind a plain getter and
 * setter.
 */
package com.dalbevex.jingtong.index.domain;

import java.io.Serializable;

public class InsteretInfo implements Serializable {
    private int picno;
    private String banner;
    private String zxtypedescript;
    private int zxtype;
    /**
     * zxlabel is boxed and may be null, unlike the int fields, which default to 0.
     */
    private Integer zxlabel;
    private int dzcs;

    public int getPicno() {
        return picno;
    }

    public void setPicno(int picno) {
        this.picno = picno;
    }

    public String getZxtypedescript() {
        return zxtypedescript;
    }

    public void setZxtypedescript(String zxtypedescript) {
        this.zxtypedescript = zxtypedescript;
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

    public int getDzcs() {
        return dzcs;
    }

    public void setDzcs(int dzcs) {
        this.dzcs = dzcs;
    }
}
