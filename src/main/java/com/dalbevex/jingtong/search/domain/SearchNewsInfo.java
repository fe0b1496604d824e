/*
 * Mutable bean for one entry of a mixed news search result, keyed by fid and tagged by newsType,
 * with counters, author and organisation display fields, status and visibility values, and an
 * attachment list of Fj objects. Every getter returns its field as stored and every setter
 * overwrites it without validation. Most numeric fields are wrapper Integers that read back as
 * null when unset, while newsType and tzlx are ints that default to 0. toString renders all 22
 * fields, printing the fj list through the List's own toString.
 */
package com.dalbevex.jingtong.search.domain;

import com.dalbevex.jingtong.news.domain.Fj;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SearchNewsInfo implements Serializable {
    /**
     * newsType is an int, so an entry that was never given a type reads 0, which is none of the
     * codes 1 to 4 listed beside it.
     */
    private int newsType;//动态类型 1，资讯 2，课程 3，活动  4问答
    private String fid;//  fid	   false   	 String  搜索主键fid
    private String banner;//  banner	false     string  活动  资讯展示主图 (可以为空)课程是价格
    /**
     * ckcs and dzcs are Integers here, whereas SearchLessonInfo keeps dzcs as a String and ckcs as
     * an int; mapping between the two needs conversion and a null check.
     */
    private Integer ckcs;  //ckcs 	    false    Int	被查看次数
    private Date createtime;//  createtime  	false 	 Datetime	创建时间
    private Integer dzcs;//  dzcs	 false	  Int	被点赞次数
    private String userfid;//    userfid	false  	String	用户fid
    /**
     * usertype is null until set, so a check such as usertype == 1 on the unboxed value throws
     * NullPointerException when it is unset.
     */
    private Integer usertype;//   usertype 	false	Int	用户类型(0普通用户,1服务商)
    private String jgmc;//   jgmc 	     false	string   活动  活动展示机构名（有机构为机构名 ，无机构位置1为用户名 ，位置2为用户角色（本人 服务商））
    private String nrjj;//  nrjj 	    false  	string	资讯内容简介
    private String scry;//   scry 	    false	String	可查看人员范围
    /**
     * status is an Integer here, so a null test comes before any unboxed comparison.
     */
    private Integer status;//   status  	    false 	Int	 资讯状态(0正常 1已屏蔽 2已删除)
    private String title;//  title  	    false 	string	标题
    /**
     * top is an Integer, so an unset entry is null rather than the 0 of its comment; treating null
     * as 0 is left to callers.
     */
    private Integer top;//   top 	 false	Int	是否置顶(0否 1是)
    private Integer type;//    type 	false	Int	资讯类型编号
    private String typedescript;//   typedescript	false 	string 	资讯类型描述
    /**
     * tzlx is a primitive int and defaults to 0.
     */
    private int tzlx;//通知类型
    private String url;//   url 	   false	string	详细页地址
    private String author;//    author  	false 	string	活动  动态发布人名称
    /**
     * label is an Integer paired with the String labeldescript; the setters do not keep the two in
     * step.
     */
    private Integer label;//   label 	 false	Int	活动  资讯编号
    private String labeldescript;//    labeldescript	false 	string 	活动  资讯描述
    private String authorpic;//    authorpic    false	String    同{@link #author author}
    /**
     * fj is null until setFj is called, and getFj returns the very list that was set, so adding to
     * or removing from it changes this entry.
     */
    private  List<Fj> fj;

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public Integer getCkcs() {
        return ckcs;
    }

    public void setCkcs(Integer ckcs) {
        this.ckcs = ckcs;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Integer getDzcs() {
        return dzcs;
    }

    public void setDzcs(Integer dzcs) {
        this.dzcs = dzcs;
    }

    public String getUserfid() {
        return userfid;
    }

    public void setUserfid(String userfid) {
        this.userfid = userfid;
    }

    public Integer getUsertype() {
        return usertype;
    }

    public void setUsertype(Integer usertype) {
        this.usertype = usertype;
    }

    public String getJgmc() {
        return jgmc;
    }

    public void setJgmc(String jgmc) {
        this.jgmc = jgmc;
    }

    public String getNrjj() {
        return nrjj;
    }

    public void setNrjj(String nrjj) {
        this.nrjj = nrjj;
    }

    public String getScry() {
        return scry;
    }

    public void setScry(String scry) {
        this.scry = scry;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getTop() {
        return top;
    }

    public void setTop(Integer top) {
        this.top = top;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Integer getLabel() {
        return label;
    }

    public void setLabel(Integer label) {
        this.label = label;
    }

    public String getLabeldescript() {
        return labeldescript;
    }

    public void setLabeldescript(String labeldescript) {
        this.labeldescript = labeldescript;
    }

    public String getAuthorpic() {
        return authorpic;
    }

    public void setAuthorpic(String authorpic) {
        this.authorpic = authorpic;
    }

    public int getTzlx() {
        return tzlx;
    }

    public void setTzlx(int tzlx) {
        this.tzlx = tzlx;
    }

    public List<Fj> getFj() {
        return fj;
    }

    public void setFj(List<Fj> fj) {
        this.fj = fj;
    }

    /**
     * Output follows declaration order; Integer fields print without quotes and as null when
     * unset, while String fields are quoted.
     */
    @Override
    public String toString() {
        return "SearchNewsInfo{" +
                "newsType=" + newsType +
                ", fid='" + fid + '\'' +
                ", banner='" + banner + '\'' +
                ", ckcs=" + ckcs +
                ", createtime=" + createtime +
                ", dzcs=" + dzcs +
                ", userfid='" + userfid + '\'' +
                ", usertype=" + usertype +
                ", jgmc='" + jgmc + '\'' +
                ", nrjj='" + nrjj + '\'' +
                ", scry='" + scry + '\'' +
                ", status=" + status +
                ", title='" + title + '\'' +
                ", top=" + top +
                ", type=" + type +
                ", typedescript='" + typedescript + '\'' +
                ", url='" + url + '\'' +
                ", author='" + author + '\'' +
                ", label=" + label +
                ", labeldescript='" + labeldescript + '\'' +
                ", authorpic='" + authorpic + '\'' +
                ", tzlx=" + tzlx +
                ", fj=" + fj +
                '}';
    }
}
