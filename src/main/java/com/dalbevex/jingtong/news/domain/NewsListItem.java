/*
 * Holds one row of a news list: the summary fields shown in the list, the address of the detail
 * page or video, engagement counts and a list of Fj attachments. It is Serializable, so a whole
 * item can be handed between screens, provided its attachments stay serializable too.
 */
package com.dalbevex.jingtong.news.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 资讯列表项
 */
public class NewsListItem implements Serializable {
    private String fid;//资讯编号
    private String title;//标题
    /**
     * Nullable Integer: test a code with equals, e.g. Integer.valueOf(9).equals(getType()), rather
     * than ==.
     */
    private Integer type;//资讯类型编号（9视频 10图集）
    private String typedescript;//资讯类型描述
    private String author;//发布人
    private String authorpic;//发布人头像
    private String banner;//展示主图
    private String nrjj;//内容简介
    /**
     * Which of the two meanings applies depends on type, so code that opens this address should
     * branch on type first.
     */
    private String url;//详细页地址（视频地址）
    /**
     * View and like counts are Strings here, unlike the Integer comment count, so any arithmetic
     * needs parsing and handling of null or non-numeric text.
     */
    private String ckcs;//被查看次数
    private String dzcs;//被点赞次数
    private Integer pjsum;//评论条数
    private Date createtime;//创建时间
    /**
     * May be null or empty when an item has no attachments; check before indexing.
     */
    private List<Fj> fj;//附件

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCkcs() {
        return ckcs;
    }

    public void setCkcs(String ckcs) {
        this.ckcs = ckcs;
    }

    public String getDzcs() {
        return dzcs;
    }

    public void setDzcs(String dzcs) {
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

    public List<Fj> getFj() {
        return fj;
    }

    public void setFj(List<Fj> fj) {
        this.fj = fj;
    }
}
