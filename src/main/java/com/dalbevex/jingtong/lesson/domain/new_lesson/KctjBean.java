/*
 * Small serializable record for one kctj entry, holding four strings and the two ints xdme and
 * syme. Accessors only read and write fields, and nothing is validated.
 */
package com.dalbevex.jingtong.lesson.domain.new_lesson;

import java.io.Serializable;

public class KctjBean implements Serializable {
    private String banner;

    private String thumb;

    private String kcname;

    private String fid;

    /**
     * As ints, xdme and syme cannot be null, so a value that was never set reads as 0.
     */
    private int xdme;

    private int syme;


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

    public String getKcname() {
        return kcname;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public int getXdme() {
        return xdme;
    }

    public void setXdme(int xdme) {
        this.xdme = xdme;
    }

    public int getSyme() {
        return syme;
    }

    public void setSyme(int syme) {
        this.syme = syme;
    }
}
