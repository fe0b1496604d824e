/*
 * Holds a serializable pair: a GoodsInfo detail record, kcxq, and a list of KctjBean entries,
 * kctj. Both are exposed through plain getters and setters with no checks or copying. GoodsInfo
 * carries string fields such as banner, url, content, tel and kcname, which read as null until
 * set, and two int fields, xdme and syme, which read as 0 until set.
 */
package com.dalbevex.jingtong.special.domain;

import com.dalbevex.jingtong.lesson.domain.new_lesson.KctjBean;

import java.io.Serializable;
import java.util.List;

public class SpecialGoodsInfo implements Serializable{

    private GoodsInfo kcxq;
    /**
     * The setter and getter pass the list reference straight through, so every holder of it
     * shares, and can change, the same list.
     */
    private List<KctjBean> kctj ;
    public GoodsInfo getKcxq() {
        return kcxq;
    }

    public void setKcxq(GoodsInfo kcxq) {
        this.kcxq = kcxq;
    }

    public List<KctjBean> getKctj () {
        return kctj ;
    }

    public void setKctj (List<KctjBean> kctj ) {
        this.kctj  = kctj  ;
    }


    /**
     * GoodsInfo is an inner class, not a static one, so each instance is tied to an enclosing
     * SpecialGoodsInfo. Creating one needs an outer instance, and serializing a GoodsInfo also
     * writes that enclosing object, which works only because SpecialGoodsInfo is Serializable too.
     */
    public class GoodsInfo implements Serializable {
        private String banner;
        private String url;
        private String content;
        private String tel;
        /**
         * xdme and syme are primitive ints, so a value that was never set cannot be told apart
         * from 0.
         */
        private int xdme;
        private String fid;
        private String gmxz;
        private int syme;
        private String kcjg;
        private String kcname;
        private String fxurl;
        private String nrjj;

        public String getNrjj() {
            return nrjj;
        }

        public void setNrjj(String nrjj) {
            this.nrjj = nrjj;
        }

        public String getFxurl() {
            return fxurl;
        }

        public void setFxurl(String fxurl) {
            this.fxurl = fxurl;
        }

        public String getKcname() {
            return kcname;
        }

        public void setKcname(String kcname) {
            this.kcname = kcname;
        }

        public String getKcjg() {
            return kcjg;
        }

        public void setKcjg(String kcjg) {
            this.kcjg = kcjg;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getGmxz() {
            return gmxz;
        }

        public void setGmxz(String gmxz) {
            this.gmxz = gmxz;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public int getXdme() {
            return xdme;
        }

        public void setXdme(int xdme) {
            this.xdme = xdme;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getSyme() {
            return syme;
        }

        public void setSyme(int syme) {
            this.syme = syme;
        }
    }
}
