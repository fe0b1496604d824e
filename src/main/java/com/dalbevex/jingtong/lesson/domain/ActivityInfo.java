/*
 * Holds one activity record as plain mutable fields, with a public getter and setter per field and
 * a toString for logging. Nothing is validated or derived: each setter stores its argument as
 * given, null included, and each getter returns that stored value, so callers may fill and read
 * fields in any order. KCInfo keeps one of these in its hdxx field, so it travels inside a course
 * record and is serialized with it.
 */
package com.dalbevex.jingtong.lesson.domain;

import java.io.Serializable;

/**
 * Implements Serializable so it can be written along with a KCInfo that refers to it. Every field
 * is a String or an int, so no nested type needs serialization support of its own.
 */
public class ActivityInfo implements Serializable {
    private String kcname;         // 课程名称
    private String hdfid;          // 活动fid
    private String xdme;      //限定年龄
    /**
     * Stored as an int here, whereas KCInfo keeps its sfsf as a String, so a value copied between
     * the two classes needs a conversion. It reads 0 until set.
     */
    private int sfsf;         //活动是否有优惠
    private String title;         //活动标题
    private String banner;
    private String bigbanner;
    private String bmkssj; //报名开始时间
    private String jgmc;   //机构名称
    /**
     * jd and wd are kept as text here, unlike the double fields of the same names in KCInfo.
     * Nothing in this class parses or checks them.
     */
    private String jd;    //机构经度
    private String wd;    //机构纬度
    private String area;   //所在地区
    private String fid;   //机构fid
    private String kcjg;  //课程价格
    private String nrjj;  //内容简介
    private String gmsl;  // 课程课时的购买数量
    private String groupid;
    private String juli;  //距离咱们多远
    private String sysum;
    private String howfar;
    private String zhd;
    private String zhddescript;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * url and sfkbm are declared after their accessors, which Java allows. Like the other String
     * fields, they start as null.
     */
    private String url;

    public String getSfkbm() {
        return sfkbm;
    }

    public void setSfkbm(String sfkbm) {
        this.sfkbm = sfkbm;
    }

    private String sfkbm;  //是否可报名

    public String getZhddescript() {
        return zhddescript;
    }

    public void setZhddescript(String zhddescript) {
        this.zhddescript = zhddescript;
    }

    public String getZhd() {
        return zhd;
    }

    public void setZhd(String zhd) {
        this.zhd = zhd;
    }

    public String getBigbanner() {
        return bigbanner;
    }

    public void setBigbanner(String bigbanner) {
        this.bigbanner = bigbanner;
    }

    public String getKcname() {
        return kcname;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public String getHdfid() {
        return hdfid;
    }

    public void setHdfid(String hdfid) {
        this.hdfid = hdfid;
    }

    public String getXdme() {
        return xdme;
    }

    public void setXdme(String xdme) {
        this.xdme = xdme;
    }

    public int getSfsf() {
        return sfsf;
    }

    public void setSfsf(int sfsf) {
        this.sfsf = sfsf;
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

    public String getBmkssj() {
        return bmkssj;
    }

    public void setBmkssj(String bmkssj) {
        this.bmkssj = bmkssj;
    }

    public String getJgmc() {
        return jgmc;
    }

    public void setJgmc(String jgmc) {
        this.jgmc = jgmc;
    }

    public String getJd() {
        return jd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getWd() {
        return wd;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getKcjg() {
        return kcjg;
    }

    public void setKcjg(String kcjg) {
        this.kcjg = kcjg;
    }

    public String getNrjj() {
        return nrjj;
    }

    public void setNrjj(String nrjj) {
        this.nrjj = nrjj;
    }

    public String getGmsl() {
        return gmsl;
    }

    public void setGmsl(String gmsl) {
        this.gmsl = gmsl;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public String getSysum() {
        return sysum;
    }

    public void setSysum(String sysum) {
        this.sysum = sysum;
    }

    public String getHowfar() {
        return howfar;
    }

    public void setHowfar(String howfar) {
        this.howfar = howfar;
    }


    @Override
    public String toString() {
        // Builds a single-line description by string concatenation, so a null field prints as the
        // text null instead of failing. url and zhd are not part of the output, and a new field
        // appears here only if it is added to this chain by hand.
        return "ActivityInfo{" +
                "kcname='" + kcname + '\'' +
                ", hdfid='" + hdfid + '\'' +
                ", xdme='" + xdme + '\'' +
                ", sfsf=" + sfsf +
                ", title='" + title + '\'' +
                ", banner='" + banner + '\'' +
                ", bigbanner='" + bigbanner + '\'' +
                ", bmkssj='" + bmkssj + '\'' +
                ", jgmc='" + jgmc + '\'' +
                ", jd='" + jd + '\'' +
                ", wd='" + wd + '\'' +
                ", area='" + area + '\'' +
                ", fid='" + fid + '\'' +
                ", kcjg='" + kcjg + '\'' +
                ", nrjj='" + nrjj + '\'' +
                ", gmsl='" + gmsl + '\'' +
                ", groupid='" + groupid + '\'' +
                ", juli='" + juli + '\'' +
                ", sysum='" + sysum + '\'' +
                ", howfar='" + howfar + '\'' +
                ", zhddescript='" + zhddescript + '\'' +
                ", sfkbm='" + sfkbm + '\'' +
                '}';
    }
}
