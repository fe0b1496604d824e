/*
 * Serializable record for one advertisement entry: two dates, two int fields and three string
 * fields, each with a plain getter and setter that applies no checks; until set, the ints read 0
 * and the rest null.
 */
package com.dalbevex.jingtong.Welcome.activity.domain;

import java.io.Serializable;
import java.util.Date;

public class AdvertisingInfo implements Serializable {
    private Date gxtime; //更新时间
    private Date sxtime;  //失效时间
    private int tzlx;
    private String zytype;
    private String banner; //图片路径
    private String dxfid;
    private int type;  //广告类型


    /**
     * Returns the stored Date itself, and setGxtime keeps the caller's instance, so mutating
     * either one changes this record; the same holds for sxtime.
     */
    public Date getGxtime() {
        return gxtime;
    }

    public void setGxtime(Date gxtime) {
        this.gxtime = gxtime;
    }

    public Date getSxtime() {
        return sxtime;
    }

    public void setSxtime(Date sxtime) {
        this.sxtime = sxtime;
    }

    public int getTzlx() {
        return tzlx;
    }

    public void setTzlx(int tzlx) {
        this.tzlx = tzlx;
    }

    public String getZytype() {
        return zytype;
    }

    public void setZytype(String zytype) {
        this.zytype = zytype;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getDxfid() {
        return dxfid;
    }

    public void setDxfid(String dxfid) {
        this.dxfid = dxfid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Strings are shown in single quotes, and a null field prints as null instead of throwing.
     */
    @Override
    public String toString() {
        return "AdvertisingInfo{" +
                "gxtime=" + gxtime +
                ", sxtime=" + sxtime +
                ", tzlx=" + tzlx +
                ", zytype='" + zytype + '\'' +
                ", banner='" + banner + '\'' +
                ", dxfid='" + dxfid + '\'' +
                ", type=" + type +
                '}';
    }
}
