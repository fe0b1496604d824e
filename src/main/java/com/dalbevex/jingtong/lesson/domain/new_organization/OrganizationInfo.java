/*
 * Holds a two-part record: jgxx, a JgxxBean of profile strings, counters and a PiclistBean list,
 * and wdgz, a WdgzBean pairing an int status with a scfid string. Every class here is a plain
 * field holder whose getters return and whose setters store the exact reference passed, with no
 * validation or copying, so callers share any list or object they hand in. Both nested beans are
 * null until set, so calling getJgxx().getFid() on a fresh instance throws NullPointerException.
 */
package com.dalbevex.jingtong.lesson.domain.new_organization;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no serialVersionUID, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes it, and instances serialized before the change then fail to
 * deserialize, and the nested beans behave the same way.
 */
public class OrganizationInfo implements Serializable{

    private JgxxBean jgxx;

    private WdgzBean wdgz;

    public JgxxBean getJgxx() {
        return jgxx;
    }

    public void setJgxx(JgxxBean jgxx) {
        this.jgxx = jgxx;
    }

    public WdgzBean getWdgz() {
        return wdgz;
    }

    public void setWdgz(WdgzBean wdgz) {
        this.wdgz = wdgz;
    }

    /**
     * status is a primitive int, so an unset status reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    public static class WdgzBean implements Serializable {

        private int status;
        private String scfid;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getScfid() {
            return scfid;
        }

        public void setScfid(String scfid) {
            this.scfid = scfid;
        }
    }

    /**
     * Mixes primitive and boxed fields: kbjg, gzsum, pjzf and pjcs read 0 when never set, while
     * yyzz, jyxk and pjxj read null, so unboxing those getters into int or float throws
     * NullPointerException when the value is absent.
     */
    public static class JgxxBean implements Serializable {

        private String headpic;

        /**
         * 封面图
         */
        private String nrfj;

        /**
         * Null until setPiclist runs, so a missing list and an empty list stay distinct and
         * callers must check for null before iterating.
         */
        private List<PiclistBean> piclist;
        private String address;
        private String nickname;
        private String tel;
        private String level;
        private String descript;
        /**
         * 联系人
         */
        private String lxr;
        private String userfid;
        private String fid;
        /**
         * wd and jd are held as String, so any arithmetic on them needs parsing by the caller, and
         * a malformed value only surfaces there.
         */
        private String wd;
        private String jd;
        //机构简介
        private String jgjj;
        private String fullname;
        private String jyxkz;
        //营业执照图片URL
        private String yyzzpic;
        //营业执照类型
        private Integer yyzz;
        private Integer jyxk;

        //机构介绍
        private String jgjs;

        private int kbjg;
        private int gzsum;
        /**
         * pjxj is the only floating-point field and is boxed, so an absent value stays null
         * instead of collapsing to 0.0.
         */
        private Float pjxj;
        private int pjzf;
        private int pjcs;
        /**
         * howfar is a String, stored and returned exactly as supplied, with no unit or formatting
         * applied here.
         */
        private String howfar;

        public int getKbjg() {
            return kbjg;
        }

        public void setKbjg(int kbjg) {
            this.kbjg = kbjg;
        }

        public int getGzsum() {
            return gzsum;
        }

        public void setGzsum(int gzsum) {
            this.gzsum = gzsum;
        }

        public Float getPjxj() {
            return pjxj;
        }

        public void setPjxj(Float pjxj) {
            this.pjxj = pjxj;
        }

        public int getPjzf() {
            return pjzf;
        }

        public void setPjzf(int pjzf) {
            this.pjzf = pjzf;
        }

        public int getPjcs() {
            return pjcs;
        }

        public void setPjcs(int pjcs) {
            this.pjcs = pjcs;
        }

        public String getHowfar() {
            return howfar;
        }

        public void setHowfar(String howfar) {
            this.howfar = howfar;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getNrfj() {
            return nrfj;
        }

        public void setNrfj(String nrfj) {
            this.nrfj = nrfj;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getDescript() {
            return descript;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public String getLxr() {
            return lxr;
        }

        public void setLxr(String lxr) {
            this.lxr = lxr;
        }

        public String getUserfid() {
            return userfid;
        }

        public void setUserfid(String userfid) {
            this.userfid = userfid;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getWd() {
            return wd;
        }

        public void setWd(String wd) {
            this.wd = wd;
        }

        public String getJd() {
            return jd;
        }

        public void setJd(String jd) {
            this.jd = jd;
        }

        public String getJgjj() {
            return jgjj;
        }

        public void setJgjj(String jgjj) {
            this.jgjj = jgjj;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getJyxkz() {
            return jyxkz;
        }

        public void setJyxkz(String jyxkz) {
            this.jyxkz = jyxkz;
        }

        public String getYyzzpic() {
            return yyzzpic;
        }

        public void setYyzzpic(String yyzzpic) {
            this.yyzzpic = yyzzpic;
        }

        public Integer getYyzz() {
            return yyzz;
        }

        public void setYyzz(Integer yyzz) {
            this.yyzz = yyzz;
        }

        public Integer getJyxk() {
            return jyxk;
        }

        public void setJyxk(Integer jyxk) {
            this.jyxk = jyxk;
        }

        public String getJgjs() {
            return jgjs;
        }

        public void setJgjs(String jgjs) {
            this.jgjs = jgjs;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the result changes this
         * bean's contents.
         */
        public List<PiclistBean> getPiclist() {
            return piclist;
        }

        /**
         * Keeps the caller's list reference; later changes the caller makes to that list show
         * through getPiclist().
         */
        public void setPiclist(List<PiclistBean> piclist) {
            this.piclist = piclist;
        }

        /**
         * One entry of piclist, made of seven String fields, so picno and createtime are kept as
         * text and any ordering by them needs parsing by the caller.
         */
        public static class PiclistBean implements Serializable {

            private String fid;
            private String url;
            private String createtime;
            private String type;
            private String picno;
            /**
             * userfid and fid here are separate from the same-named fields on JgxxBean; setting
             * one never updates the other.
             */
            private String userfid;
            private String tplx;

            public String getFid() {
                return fid;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public String getUserfid() {
                return userfid;
            }

            public void setUserfid(String userfid) {
                this.userfid = userfid;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getPicno() {
                return picno;
            }

            public void setPicno(String picno) {
                this.picno = picno;
            }

            public String getTplx() {
                return tplx;
            }

            public void setTplx(String tplx) {
                this.tplx = tplx;
            }


        }
    }
}
