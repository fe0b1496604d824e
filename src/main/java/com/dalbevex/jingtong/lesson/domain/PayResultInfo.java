/*
 * Wraps a status code and a message together with a nested PayDetail record in zfxx. PayDetail is
 * an inner class holding the detail fields: ids, a Date in yysj, contact and address strings, zffs
 * and zfje as Strings, an ActivityInfo in hdxx, boxed counts and the lesson fields with their own
 * notes. Neither class overrides toString, so printing one shows only its class name and hash
 * code.
 */
package com.dalbevex.jingtong.lesson.domain;

import java.io.Serializable;
import java.util.Date;

public class PayResultInfo implements Serializable {

    private PayDetail zfxx;
    /**
     * Boxed Integer, so it is null when never set; comparing it to an int through auto-unboxing
     * then throws NullPointerException.
     */
    private Integer status;
    private String msg;

    public PayDetail getZfxx() {
        return zfxx;
    }

    public void setZfxx(PayDetail zfxx) {
        this.zfxx = zfxx;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Not static, so each PayDetail is tied to a PayResultInfo instance. Outside code must create
     * it as result.new PayDetail(), and Java serialization of a PayDetail also writes that
     * enclosing PayResultInfo.
     */
    public class PayDetail implements Serializable {

        private String sysno;
        private String fid;
        /**
         * The Date fields yysj and firstkstime hold mutable Date objects by reference, and their
         * setters store the caller's instance without copying.
         */
        private Date yysj;
        private String tel;
        private String tel2;
        private String zffs;
        /**
         * zffs and zfje are Strings, and nothing here parses them into numbers.
         */
        private String zfje;
        private String address;
        private String nickname;
        private ActivityInfo hdxx;
        /**
         * gmsl and kssum are boxed and may be null, while kclx is an int that defaults to 0.
         */
        private Integer gmsl;
        private Integer kssum;
        private Date firstkstime;  //开课时间
        private String kcname; //课程名称
        private int kclx;  //课程类型

        public int getKclx() {
            return kclx;
        }

        public void setKclx(int kclx) {
            this.kclx = kclx;
        }

        public String getKcname() {
            return kcname;
        }

        public void setKcname(String kcname) {
            this.kcname = kcname;
        }

        public Date getFirstkstime() {
            return firstkstime;
        }

        public void setFirstkstime(Date firstkstime) {
            this.firstkstime = firstkstime;
        }

        public Integer getKssum() {
            return kssum;
        }

        public void setKssum(Integer kssum) {
            this.kssum = kssum;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getZffs() {
            return zffs;
        }

        public void setZffs(String zffs) {
            this.zffs = zffs;
        }

        public Integer getGmsl() {
            return gmsl;
        }

        public void setGmsl(Integer gmsl) {
            this.gmsl = gmsl;
        }

        public String getZfje() {
            return zfje;
        }

        public void setZfje(String zfje) {
            this.zfje = zfje;
        }

        public String getSysno() {
            return sysno;
        }

        public void setSysno(String sysno) {
            this.sysno = sysno;
        }

        public Date getYysj() {
            return yysj;
        }

        public void setYysj(Date yysj) {
            this.yysj = yysj;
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

        public String getTel2() {
            return tel2;
        }

        public void setTel2(String tel2) {
            this.tel2 = tel2;
        }

        public ActivityInfo getHdxx() {
            return hdxx;
        }

        public void setHdxx(ActivityInfo hdxx) {
            this.hdxx = hdxx;
        }
    }
}
