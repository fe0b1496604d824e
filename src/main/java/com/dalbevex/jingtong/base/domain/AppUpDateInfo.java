/*
 * Install-package version record: two version strings, a release Date, an address string, a boxed
 * sfqzgx flag and a message. All are plain fields with getters and setters and no checks.
 */
package com.dalbevex.jingtong.base.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 安装包版本信息
 */
public class AppUpDateInfo implements Serializable {
    /**
     * Versions are Strings, so comparing them needs parsing. A plain compareTo puts "10" before
     * "9".
     */
    private String appversion;
    private String sysversion;
    private Date fbtime;
    private String upaddress;
    /**
     * Boxed Integer, so unboxing it while unset throws NullPointerException.
     */
    private Integer sfqzgx;
    private String message;

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getSysversion() {
        return sysversion;
    }

    public void setSysversion(String sysversion) {
        this.sysversion = sysversion;
    }

    public Date getFbtime() {
        return fbtime;
    }

    public void setFbtime(Date fbtime) {
        this.fbtime = fbtime;
    }

    public String getUpaddress() {
        return upaddress;
    }

    public void setUpaddress(String upaddress) {
        this.upaddress = upaddress;
    }

    public Integer getSfqzgx() {
        return sfqzgx;
    }

    public void setSfqzgx(Integer sfqzgx) {
        this.sfqzgx = sfqzgx;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
