/*
 * A Serializable order record holding strings, the two ints gmsl and sfhx, and the payment time
 * zfsj as a Date, all reached through plain getters and setters. No field has an initializer, so
 * the strings and zfsj are null until set, and gmsl and sfhx read 0.
 */
package com.dalbevex.jingtong.user.domain;

import java.io.Serializable;
import java.util.Date;

public class GoodsOrderInfo implements Serializable{
    private String kcname;
    /**
     * An int, so an order whose count was never set reads 0.
     */
    private int gmsl;
    private String banner;
    private String nrjj;
    private String zfje;
    private String ewm;
    /**
     * Defaults to 0 when the record is built without a value for it.
     */
    private int sfhx;
    private String sysno;

    /**
     * Returns the stored Date itself, not a copy, so changing it through the caller alters this
     * order.
     */
    public Date getZfsj() {
        return zfsj;
    }

    public void setZfsj(Date zfsj) {
        this.zfsj = zfsj;
    }

    /**
     * Declared after its accessors; field order has no effect on behaviour.
     */
    private Date zfsj;

    private String fid;

    public int getSfhx() {
        return sfhx;
    }

    public void setSfhx(int sfhx) {
        this.sfhx = sfhx;
    }

    public String getSysno() {
        return sysno;
    }

    public void setSysno(String sysno) {
        this.sysno = sysno;
    }

    public String getKcname() {
        return kcname;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public String getNrjj() {
        return nrjj;
    }

    public void setNrjj(String nrjj) {
        this.nrjj = nrjj;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getZfje() {
        return zfje;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }

    public int getGmsl() {
        return gmsl;
    }

    public void setGmsl(int gmsl) {
        this.gmsl = gmsl;
    }

    public String getEwm() {
        return ewm;
    }

    public void setEwm(String ewm) {
        this.ewm = ewm;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
