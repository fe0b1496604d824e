/*
 * Holds one comment reply on an answer, linked to that answer by ansfid and to its author by
 * userfid. It is a serializable bean created either empty or from all nine values at once. Each
 * accessor reads or assigns its field directly, and toString renders every field.
 */
package com.dalbevex.jingtong.aq.fragment.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * Describe: 评论回复的实体类
 */
public class ReplyInfo implements Serializable{

    private String fid;
    private String userfid;//用户编号
    private String ansfid;//回答编号
    private Date createtime;//评论创建时间yyyy-MM-dd HH:mm:ss
    private String content;//评论内容
    private String nickname;//用户昵称
    private String headpic;//用户头像
    /**
     * int fields default to 0, so a ReplyInfo from the no-arg constructor reads as status 0, the
     * invalid state in the note, until setStatus is called.
     */
    private int    status;//评论状态 1有效 0无效  2已删除
    /**
     * Stored as an int here, unlike the string flags in the question beans, so it is compared as a
     * number, for example getSfnm() == 1.
     */
    private int    sfnm;    //是否匿名

    public ReplyInfo() {
    }

    /**
     * Arguments follow the field declaration order. status and sfnm are both int, and fid,
     * userfid, ansfid, content, nickname and headpic are all String, so swapping any two of them
     * still compiles and only shows up as wrong data.
     */
    public ReplyInfo(String fid, String userfid, String ansfid, Date createtime, String content, String nickname, String headpic, int status, int sfnm) {
        this.fid = fid;
        this.userfid = userfid;
        this.ansfid = ansfid;
        this.createtime = createtime;
        this.content = content;
        this.nickname = nickname;
        this.headpic = headpic;
        this.status = status;
        this.sfnm = sfnm;
    }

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

    public String getAnsfid() {
        return ansfid;
    }

    public void setAnsfid(String ansfid) {
        this.ansfid = ansfid;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSfnm() {
        return sfnm;
    }

    public void setSfnm(int sfnm) {
        this.sfnm = sfnm;
    }

    @Override
    public String toString() {
        return "ReplyInfo{" +
                "fid='" + fid + '\'' +
                ", userfid='" + userfid + '\'' +
                ", ansfid='" + ansfid + '\'' +
                ", createtime=" + createtime +
                ", content='" + content + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headpic='" + headpic + '\'' +
                ", status=" + status +
                ", sfnm=" + sfnm +
                '}';
    }
}
