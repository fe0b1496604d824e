/*
 * Holds one picture entry as a fid, an int picno and a pic string, with getters, setters and a
 * toString. KCInfo collects these in its picfj list.
 */
package com.dalbevex.jingtong.lesson.domain;

import java.io.Serializable;

/**
 * 详情页面的banner
 */
public class BannerListInfo implements Serializable{
    private String fid;
    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    private int picno;
    private String pic;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public int getPicno() {
        return picno;
    }

    public void setPicno(int picno) {
        this.picno = picno;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public String toString() {
        return "BannerListInfo{" +
                "fid='" + fid + '\'' +
                ", picno=" + picno +
                ", pic='" + pic + '\'' +
                '}';
    }
}
