/*
 * Serializable data holder for one lesson entry in search results, with plain accessors and no
 * logic; every field stays at its Java default until a caller fills it through its setter.
 */
package com.dalbevex.jingtong.search.domain.lesson;

import java.io.Serializable;

public class SearchLessonBean implements Serializable {
    private String thumb;
    private String fid;
    private String banner;
    private String kcname;
    private String synld;
    private String kcjg;
    private String jgmc;
    private String howfar;
    /**
     * kbjg and sfjhk are primitive ints, so an unset value reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    private int kbjg;
    private int sfjhk;
    private String xdme;

    private String nickname;
    private String skxs;
    /**
     * jd and wd are held as Strings, not numbers, so any numeric use needs parsing by the caller,
     * and a value never set stays null.
     */
    private String jd;
    private String wd;

    public String getKclxdescript() {
        return kclxdescript;
    }

    public void setKclxdescript(String kclxdescript) {
        this.kclxdescript = kclxdescript;
    }

    private String kclxdescript;

    public Integer getKclx() {
        return kclx;
    }

    public void setKclx(Integer kclx) {
        this.kclx = kclx;
    }

    /**
     * kclx is a boxed Integer and stays null until set; assigning getKclx() to an int while it is
     * null throws NullPointerException on unboxing.
     */
    private Integer kclx;


    public Integer getKssum() {
        return kssum;
    }

    public void setKssum(Integer kssum) {
        this.kssum = kssum;
    }

    /**
     * kssum is likewise boxed and null when absent, unlike syme, which is a primitive int that
     * defaults to 0.
     */
    private Integer kssum;

    public int getSyme() {
        return syme;
    }

    public void setSyme(int syme) {
        this.syme = syme;
    }

    private int syme;

    /**
     * Accessors store and return references directly with no trimming, validation or defaulting,
     * so empty strings and nulls pass through unchanged.
     */
    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getKcname() {
        return kcname;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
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

    public String getJgmc() {
        return jgmc;
    }

    public void setJgmc(String jgmc) {
        this.jgmc = jgmc;
    }

    public String getHowfar() {
        return howfar;
    }

    public void setHowfar(String howfar) {
        this.howfar = howfar;
    }

    public int getKbjg() {
        return kbjg;
    }

    public void setKbjg(int kbjg) {
        this.kbjg = kbjg;
    }

    public int getSfjhk() {
        return sfjhk;
    }

    public void setSfjhk(int sfjhk) {
        this.sfjhk = sfjhk;
    }

    public String getXdme() {
        return xdme;
    }

    public void setXdme(String xdme) {
        this.xdme = xdme;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSkxs() {
        return skxs;
    }

    public void setSkxs(String skxs) {
        this.skxs = skxs;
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
}
