/*
 * Serializable description of a teacher: id, avatar address, display name, title, years of
 * teaching and a free-text description. Every field is a String with a plain getter and setter.
 */
package com.dalbevex.jingtong.lesson.domain;

import java.io.Serializable;

/**
 * 课程的老师信息
 */
public class TeacherInfo implements Serializable {
    private String fid;
    private String headpic;
    private String nickname;
    private String jszc;//教师职称
    /**
     * Kept as text, not a number, so it can be shown as it is.
     */
    private String rhsj;//教龄
    private String descript;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getJszc() {
        return jszc;
    }

    public void setJszc(String jszc) {
        this.jszc = jszc;
    }

    public String getRhsj() {
        return rhsj;
    }

    public void setRhsj(String rhsj) {
        this.rhsj = rhsj;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }
}
