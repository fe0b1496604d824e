/*
 * Carries one favourites record: an int flag with its string counterpart, the favourites-table id,
 * a status code, an fid and a message. Each field is set and read on its own with no checks. Int
 * fields stay 0 and strings stay null until they are set.
 */
package com.dalbevex.jingtong.lesson.domain;

import java.io.Serializable;

/**
 * 我的收藏
 */
public class Wdsc implements Serializable {
    private int sfgz;//sfgz(是否关注)int
    private String guanzhu;//guanzhu(guanzhu)String(关注)
    private String scfid;//scfid(scfid)String(收藏表fid)
    private int status;
    private String fid;
    private String msg;

    public int getSfgz() {
        return sfgz;
    }

    public void setSfgz(int sfgz) {
        this.sfgz = sfgz;
    }

    public String getGuanzhu() {
        return guanzhu;
    }

    public void setGuanzhu(String guanzhu) {
        this.guanzhu = guanzhu;
    }

    public String getScfid() {
        return scfid;
    }

    public void setScfid(String scfid) {
        this.scfid = scfid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // The text covers guanzhu, scfid, status, fid and msg but not sfgz, so two instances that
        // differ only in sfgz print the same.
        return "Wdsc{" +
                "guanzhu='" + guanzhu + '\'' +
                ", scfid='" + scfid + '\'' +
                ", status=" + status +
                ", fid='" + fid + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
