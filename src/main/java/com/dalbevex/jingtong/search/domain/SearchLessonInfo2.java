/*
 * Slim lesson search result made of eight String fields, each passed straight through its getter
 * and setter with no checks. Because synld, kcjg and howfar are Strings too, numeric values travel
 * unparsed and read back as null until set. toString lists all eight fields in declaration order,
 * each in single quotes, for logging.
 */
package com.dalbevex.jingtong.search.domain;

import java.io.Serializable;

public class SearchLessonInfo2 implements Serializable {
   /*
   thumb	课程首图
fid	课程fid
banner	课程主图
kcname	课程名
synld	剩余名额
kcjg	课程价格
jgmc	机构名
howfar	距离
    * */
    private String thumb;
    private String fid;
    private String banner;
    private String kcname;
    private String synld;
    private String kcjg;
    private String jgmc;
    /**
     * howfar is text, so sorting results by it needs numeric parsing first; as Strings, "10"
     * precedes "9".
     */
    private String howfar;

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

    /**
     * Null fields appear inside the quotes as 'null', so an empty field and an unset one look
     * different in logs.
     */
    @Override
    public String toString() {
        return "SearchLessonInfo2{" +
                "thumb='" + thumb + '\'' +
                ", fid='" + fid + '\'' +
                ", banner='" + banner + '\'' +
                ", kcname='" + kcname + '\'' +
                ", synld='" + synld + '\'' +
                ", kcjg='" + kcjg + '\'' +
                ", jgmc='" + jgmc + '\'' +
                ", howfar='" + howfar + '\'' +
                '}';
    }
}
