/*
 * Serializable holder for one lesson entry: seven string fields, a double kcjg and a string town,
 * each reached through a plain getter and setter with no checks.
 */
package com.dalbevex.jingtong.index.domain;

import java.io.Serializable;

public class GoodLessonInfo implements Serializable {
    private String fid;
    private String kcname;
    private String thumb;
    private String banner;
    /**
     * jd, wd and howfar are kept as plain strings. Nothing here parses or validates them, so any
     * arithmetic on them must parse them first and handle null or malformed text.
     */
    private String jd;
    private String wd;
    private String howfar;
    /**
     * kcjg is a primitive double, so an entry whose kcjg was never set reads as 0.0, not null.
     */
    private double kcjg;

    public double getKcjg() {
        return kcjg;
    }

    public void setKcjg(double kcjg) {
        this.kcjg = kcjg;
    }

    private String town;

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getKcname() {
        return kcname;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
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

    public String getHowfar() {
        return howfar;
    }

    public void setHowfar(String howfar) {
        this.howfar = howfar;
    }

    /**
     * Prints the seven string fields from fid to howfar; kcjg and town do not appear in this
     * output.
     */
    @Override
    public String toString() {
        return "GoodLessonInfo{" +
                "fid='" + fid + '\'' +
                ", kcname='" + kcname + '\'' +
                ", thumb='" + thumb + '\'' +
                ", banner='" + banner + '\'' +
                ", jd='" + jd + '\'' +
                ", wd='" + wd + '\'' +
                ", howfar='" + howfar + '\'' +
                '}';
    }
}
