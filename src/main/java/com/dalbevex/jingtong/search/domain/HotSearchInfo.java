/*
 * Plain data holder for one search entry: an id string, a creation time, four Integer codes
 * (label, type, tag, searchsum) and three String descriptions, each read and written through a
 * matching getter and setter with no checks or conversion. Because every numeric field is a
 * wrapper Integer, an unset value reads back as null rather than 0, so callers that unbox must
 * test for null first. It implements Serializable without a declared serialVersionUID, so the
 * runtime derives one from the class shape and adding, removing or retyping a field changes it.
 */
package com.dalbevex.jingtong.search.domain;

import java.io.Serializable;
import java.util.Date;

public class HotSearchInfo implements Serializable{

    private String fid;//  fid	   false   	 String  搜索主键fid
    /**
     * getCreatetime hands back the stored Date object itself, so a caller that mutates it also
     * changes this record.
     */
    private Date createtime; //createtime	 false     Datetime	创建时间
    /**
     * label and tag are separate Integer codes, each with its own description field; no setter
     * keeps a code and its description in step.
     */
    private Integer label; //label  	false  Int	搜索标签编号
    private String labeldescript;// labeldescript  	false  	String	搜索标签描述
    private Integer type; //type	false  Int	搜索类型
    private String typedescript;// typedescript	false  	string	搜索类型描述
    private String tagdescript;// tagdescript  	false  	string	搜索标签显示描述
    private Integer tag; //搜索标签编号  tag  	false  Int
    /**
     * searchsum is null until setSearchsum is called, not 0.
     */
    private Integer searchsum; //searchsum  	false   	Int	点击量

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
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

    public String getTagdescript() {
        return tagdescript;
    }

    public void setTagdescript(String tagdescript) {
        this.tagdescript = tagdescript;
    }

    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }

    public Integer getSearchsum() {
        return searchsum;
    }

    public void setSearchsum(Integer searchsum) {
        this.searchsum = searchsum;
    }
}
