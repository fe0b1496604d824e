/*
 * Mutable serializable record for one bcxq entry: string ids, a creation Date, two int fields and
 * two forms of bfb. Accessors read and write fields directly, and isClick is the only field that
 * starts with a value other than the Java default.
 */
package com.dalbevex.jingtong.lesson.domain.new_lesson;

import java.io.Serializable;
import java.util.Date;

public class BcxqBean implements Serializable{

    private String fid;
    private Date createtime;
    private String kcmxfid;
    private String bcname;
    private int bcme;
    private String sksd;
    private String cbzt;
    private int syme;
    /**
     * bfb is kept as text and h5bfb as a float; nothing in this class converts one to the other or
     * keeps the two in step.
     */
    private String bfb;
    private float h5bfb;
    /**
     * isClick starts as false, but as a boxed Boolean it accepts setClick(null); getClick then
     * returns null, and a caller that unboxes it to boolean would get a NullPointerException.
     */
    private Boolean isClick = false;
    public float getH5bfb() {
        return h5bfb;
    }

    public void setH5bfb(float h5bfb) {
        this.h5bfb = h5bfb;
    }
    /**
     * Under JavaBeans naming this getter and setter describe a property called click, not isClick,
     * so accessor-based and field-based tools see different names.
     */
    public Boolean getClick() {
        return isClick;
    }

    public void setClick(Boolean click) {
        isClick = click;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    /**
     * Returns the stored Date object itself, so calling setTime on it changes this bean's value.
     */
    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public String getKcmxfid() {
        return kcmxfid;
    }

    public void setKcmxfid(String kcmxfid) {
        this.kcmxfid = kcmxfid;
    }

    public String getBcname() {
        return bcname;
    }

    public void setBcname(String bcname) {
        this.bcname = bcname;
    }

    public int getBcme() {
        return bcme;
    }

    public void setBcme(int bcme) {
        this.bcme = bcme;
    }

    public String getSksd() {
        return sksd;
    }

    public void setSksd(String sksd) {
        this.sksd = sksd;
    }

    public String getCbzt() {
        return cbzt;
    }

    public void setCbzt(String cbzt) {
        this.cbzt = cbzt;
    }

    public int getSyme() {
        return syme;
    }

    public void setSyme(int syme) {
        this.syme = syme;
    }

    public String getBfb() {
        return bfb;
    }

    public void setBfb(String bfb) {
        this.bfb = bfb;
    }
}
