/*
 * Serializable holder for one schedule record: the ids fid, bcfid and jgfid, contact and display
 * strings, the ewm string, a first and a last Date, and the int kclx. Each accessor reads or
 * writes one field, and nothing is validated, converted or copied.
 */
package com.dalbevex.jingtong.lesson.domain.new_lesson;

import java.io.Serializable;
import java.util.Date;

public class LessonScheduleInfo implements Serializable {
    private String address;
    private String thumb;
    private String nickname;
    private String tel;
    private String ewm;
    /**
     * The two Dates are set independently, so nothing guarantees that firstkstime is before
     * lastjstime, and either can be null.
     */
    private Date firstkstime;
    private Date lastjstime;
    private String jgfid;
    /**
     * fid, bcfid and jgfid are plain strings, with no check that they are non-empty.
     */
    private String fid;
    private String bcfid;
    private int kclx;
    private String kcname;
    public String getJgfid() {
        return jgfid;
    }

    public void setJgfid(String jgfid) {
        this.jgfid = jgfid;
    }

    /**
     * kclx reads 0 until it is set.
     */
    public int getKclx() {
        return kclx;
    }

    public void setKclx(int kclx) {
        this.kclx = kclx;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the stored Date object itself, so changing it alters this bean as well.
     */
    public Date getFirstkstime() {
        return firstkstime;
    }

    public void setFirstkstime(Date firstkstime) {
        this.firstkstime = firstkstime;
    }

    public Date getLastjstime() {
        return lastjstime;
    }

    public void setLastjstime(Date lastjstime) {
        this.lastjstime = lastjstime;
    }

    public String getEwm() {
        return ewm;
    }

    public void setEwm(String ewm) {
        this.ewm = ewm;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getBcfid() {
        return bcfid;
    }

    public void setBcfid(String bcfid) {
        this.bcfid = bcfid;
    }
}
