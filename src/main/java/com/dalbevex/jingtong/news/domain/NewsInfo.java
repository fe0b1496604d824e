/*
 * Holds the full detail of one news entry: title, type, author, cover image, summary, HTML body,
 * optional video address, engagement counts and creation time, exposed through plain getters and
 * setters. No logic links the fields, so any consistency between them is up to the code that fills
 * and reads the object.
 */
package com.dalbevex.jingtong.news.domain;

import java.util.Date;

/**
 * 资讯详情
 */
public class NewsInfo {
    private String title;//标题
    /**
     * Nullable Integer: compare with equals or after a null check, because == compares object
     * identity.
     */
    private Integer type;//资讯类型编号
    private String typedescript;//资讯类型描述
    private String author;//发布人
    private String authorpic;//发布人头像
    private String banner;//展示主图
    private String nrjj;//内容简介
    /**
     * Holds markup, not plain text, so it needs an HTML-capable view to display as intended.
     */
    private String contents;//正文（html）
    private String videourl;//视频地址
    /**
     * The three counters are Integer objects and may be null when unset; unboxing one straight
     * into an int would throw NullPointerException.
     */
    private Integer ckcs;//被查看次数
    private Integer dzcs;//被点赞次数
    private Integer pjsum;//评论条数
    /**
     * A java.util.Date, so turning the wire format into a date is left to whoever fills this
     * object.
     */
    private Date createtime;//创建时间

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTypedescript() {
        return typedescript;
    }

    public void setTypedescript(String typedescript) {
        this.typedescript = typedescript;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorpic() {
        return authorpic;
    }

    public void setAuthorpic(String authorpic) {
        this.authorpic = authorpic;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getNrjj() {
        return nrjj;
    }

    public void setNrjj(String nrjj) {
        this.nrjj = nrjj;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public Integer getCkcs() {
        return ckcs;
    }

    public void setCkcs(Integer ckcs) {
        this.ckcs = ckcs;
    }

    public Integer getDzcs() {
        return dzcs;
    }

    public void setDzcs(Integer dzcs) {
        this.dzcs = dzcs;
    }

    public Integer getPjsum() {
        return pjsum;
    }

    public void setPjsum(Integer pjsum) {
        this.pjsum = pjsum;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }
}
