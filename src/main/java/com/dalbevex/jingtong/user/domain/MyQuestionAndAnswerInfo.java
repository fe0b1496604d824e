/*
 * Holds one question-and-answer entry as a plain mutable bean. Each private field has a getter and
 * setter that store and return the value unchanged, and toString prints every field. Nothing
 * validates or converts values, so object fields stay null and int fields stay 0 until their
 * setter runs. Counts use mixed types: ckcs is a String, while dzcs, hds and hfsum are ints.
 */
package com.dalbevex.jingtong.user.domain;

import java.util.Date;

public class MyQuestionAndAnswerInfo {
    private String fid;
    private String content;
    private String descript;
    /**
     * The setter keeps the caller's Date reference rather than a copy, so mutating that Date
     * afterwards also changes what getCreatetime returns.
     */
    private Date createtime;
    private int hfsum;
    private int status;
    private int type;
    private String userfid;
    /**
     * Unlike dzcs and hds, this count is a String, so any arithmetic or sorting on it needs
     * parsing first and must handle null.
     */
    private String ckcs;  // 问题被点击、浏览的次数

    private String typedescript; // 提问类型的描述
    private int sfnm;

    private String headpic; // 回答者头像
    private String nickname; // 回答者昵称
    /**
     * Stored as ready-made text and not computed from createtime here, so nothing in this class
     * keeps the two consistent.
     */
    private String tjsj; // 距离现在经过的时间
    private String sfrd; // 是否热点

    private int dzcs; // 点赞的次数

    private int hds; // 回答总数

    private String qfid; // 描述表外键

    public int getDzcs() {
        return dzcs;
    }

    public void setDzcs(int dzcs) {
        this.dzcs = dzcs;
    }

    public int getHds() {
        return hds;
    }

    public void setHds(int hds) {
        this.hds = hds;
    }

    public String getQfid() {
        return qfid;
    }

    public void setQfid(String qfid) {
        this.qfid = qfid;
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

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public int getHfsum() {
        return hfsum;
    }

    public void setHfsum(int hfsum) {
        this.hfsum = hfsum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserfid() {
        return userfid;
    }

    public void setUserfid(String userfid) {
        this.userfid = userfid;
    }

    public String getCkcs() {
        return ckcs;
    }

    public void setCkcs(String ckcs) {
        this.ckcs = ckcs;
    }

    public String getTypedescript() {
        return typedescript;
    }

    public void setTypedescript(String typedescript) {
        this.typedescript = typedescript;
    }

    public int getSfnm() {
        return sfnm;
    }

    public void setSfnm(int sfnm) {
        this.sfnm = sfnm;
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

    public String getTjsj() {
        return tjsj;
    }

    public void setTjsj(String tjsj) {
        this.tjsj = tjsj;
    }

    public String getSfrd() {
        return sfrd;
    }

    public void setSfrd(String sfrd) {
        this.sfrd = sfrd;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints all eighteen fields. String fields are wrapped in single quotes, so a null string
     * appears as 'null', while numbers and createtime appear bare, the date through Date.toString.
     */
    @Override
    public String toString() {
        return "MyQuestionAndAnswerInfo{" +
                "fid='" + fid + '\'' +
                ", content='" + content + '\'' +
                ", descript='" + descript + '\'' +
                ", createtime=" + createtime +
                ", hfsum=" + hfsum +
                ", status=" + status +
                ", type=" + type +
                ", userfid='" + userfid + '\'' +
                ", ckcs='" + ckcs + '\'' +
                ", typedescript='" + typedescript + '\'' +
                ", sfnm=" + sfnm +
                ", headpic='" + headpic + '\'' +
                ", nickname='" + nickname + '\'' +
                ", tjsj='" + tjsj + '\'' +
                ", sfrd='" + sfrd + '\'' +
                ", dzcs=" + dzcs +
                ", hds=" + hds +
                ", qfid='" + qfid + '\'' +
                '}';
    }
}
