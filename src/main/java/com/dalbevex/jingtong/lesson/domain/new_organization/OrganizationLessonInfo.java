/*
 * Holds one lesson entry of strings plus numeric fields, most of them boxed Integers that may be
 * null. sysum is the special case: it has two setters, one taking Integer and one taking int, both
 * writing the same field, and its getter turns null into 0. toString builds a one-line text dump
 * of the fields.
 */
package com.dalbevex.jingtong.lesson.domain.new_organization;

import java.io.Serializable;

public class OrganizationLessonInfo implements Serializable {

    /**
     * 名称
     */
    private String kcname;

    /**
     * 背景图
     */
    private String banner;

    /**
     * 封面缩略图
     */
    private String thumb;

    private String synld;

    /**
     * 课程价格
     */
    private String kcjg;

    /**
     * sfjhk is a primitive int, so it reads 0 until set, and it is the one field toString leaves
     * out.
     */
    private int sfjhk;

    /**
     * 课程fid
     */
    private String fid;

    private Integer xdme;

    /**
     * 课程类型
     */
    private Integer kclx;

    /**
     * 课时数量
     */
    private Integer kssum;

    /**
     * 剩余名额
     */
    private Integer sysum;

    /**
     * Boxed overload: a null argument or an Integer variable binds here and stores the reference
     * as is, null included; a literal call such as setSysum(5) binds to the int overload instead.
     */
    public void setSysum(Integer sysum) {
        this.sysum = sysum;
    }

    public int getSfjhk() {
        return sfjhk;
    }

    public void setSfjhk(int sfjhk) {
        this.sfjhk = sfjhk;
    }

    public String getKcname() {
        return kcname;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getSynld() {
        return synld;
    }

    public void setSynld(String synld) {
        this.synld = synld;
    }

    public String getKcjg() {
        return kcjg;
    }

    public void setKcjg(String kcjg) {
        this.kcjg = kcjg;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public Integer getXdme() {
        return xdme;
    }

    public void setXdme(Integer xdme) {
        this.xdme = xdme;
    }

    public Integer getKclx() {
        return kclx;
    }

    public void setKclx(Integer kclx) {
        this.kclx = kclx;
    }

    public Integer getKssum() {
        return kssum;
    }

    public void setKssum(Integer kssum) {
        this.kssum = kssum;
    }

    /**
     * Maps an unset or null sysum to 0, so callers cannot tell absent from an explicit 0; toString
     * still prints the raw field and shows sysum=null in that case.
     */
    public int getSysum() {
        return sysum == null ? 0 : sysum;
    }

    /**
     * Primitive overload; the value is autoboxed into the Integer field, so 7 passed in comes back
     * as 7 from getSysum().
     */
    public void setSysum(int sysum) {
        this.sysum = sysum;
    }

    @Override
    public String toString() {
        return "OrganizationLessonInfo{" +
                "kcname='" + kcname + '\'' +
                ", banner='" + banner + '\'' +
                ", thumb='" + thumb + '\'' +
                ", synld='" + synld + '\'' +
                ", kcjg='" + kcjg + '\'' +
                ", fid='" + fid + '\'' +
                ", xdme=" + xdme +
                ", kclx=" + kclx +
                ", kssum=" + kssum +
                ", sysum=" + sysum +
                '}';
    }
}
