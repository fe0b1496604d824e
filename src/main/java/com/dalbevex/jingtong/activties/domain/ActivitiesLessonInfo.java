/*
 * Holds one lesson row as plain fields with getters and setters, which ActivitiesListAdapter reads
 * to fill a list item. Values are stored as given, with no checks. The adapter compares numeric
 * flags such as kclx and kbjg against 1. kcjg is kept as text so it can be shown unchanged after a
 * currency sign.
 */
package com.dalbevex.jingtong.activties.domain;

import java.io.Serializable;

public class ActivitiesLessonInfo implements Serializable {
    private String kcname;
    private String synld;
    private int xdme;
    private String nickname;
    /**
     * Kept as text; the adapter puts "￥" in front of it and shows "￥0.00" when it is missing.
     */
    private String kcjg;
    private int howfar;
    private String thumb;
    private String banner;
    private String skxs;
    /**
     * The adapter shows the kssum lesson count only when this is 1; every other value hides that
     * row.
     */
    private int kclx;
    /**
     * Only 1 makes the adapter show imgKb.
     */
    private int kbjg;
    private String fid;
    /**
     * Shown by the adapter with a "个" suffix, so 3 reads "3个".
     */
    private int syme;

    public String getSynld() {
        return synld;
    }

    public void setSynld(String synld) {
        this.synld = synld;
    }

    public String getKcname() {
        return kcname;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public int getXdme() {
        return xdme;
    }

    public void setXdme(int xdme) {
        this.xdme = xdme;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getKcjg() {
        return kcjg;
    }

    public void setKcjg(String kcjg) {
        this.kcjg = kcjg;
    }

    public int getHowfar() {
        return howfar;
    }

    public void setHowfar(int howfar) {
        this.howfar = howfar;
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

    public String getSkxs() {
        return skxs;
    }

    public void setSkxs(String skxs) {
        this.skxs = skxs;
    }

    public int getKclx() {
        return kclx;
    }

    public void setKclx(int kclx) {
        this.kclx = kclx;
    }

    public int getKbjg() {
        return kbjg;
    }

    public void setKbjg(int kbjg) {
        this.kbjg = kbjg;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public int getSyme() {
        return syme;
    }

    public void setSyme(int syme) {
        this.syme = syme;
    }

    /**
     * Declared after the accessors but still serialized and printed like the other fields; the
     * adapter shows it only when kclx is 1.
     */
    private int kssum;

    public int getKssum() {
        return kssum;
    }

    public void setKssum(int kssum) {
        this.kssum = kssum;
    }

    /**
     * Lists every field except synld, so two objects that differ only there print the same.
     */
    @Override
    public String toString() {
        return "ActivitiesLessonInfo{" +
                "kcname='" + kcname + '\'' +
                ", xdme=" + xdme +
                ", nickname='" + nickname + '\'' +
                ", kcjg='" + kcjg + '\'' +
                ", howfar=" + howfar +
                ", thumb='" + thumb + '\'' +
                ", banner='" + banner + '\'' +
                ", skxs='" + skxs + '\'' +
                ", kclx=" + kclx +
                ", kbjg=" + kbjg +
                ", fid='" + fid + '\'' +
                ", syme=" + syme +
                ", kssum=" + kssum +
                '}';
    }
}
