/*
 * Mutable serializable bean for one answer record, holding text fields, two Date fields and
 * several nullable Integer fields behind plain getter and setter pairs that do no validation or
 * defaulting. CheckAnswerList wraps a list of these, so changing a field's type here also changes
 * what that list's elements carry. Every numeric field is an Integer wrapper, so an unset value
 * reads as null rather than 0, and a caller that unboxes one must check for null first.
 */
package com.dalbevex.jingtong.aq.fragment.domain.topic;

import java.io.Serializable;
import java.util.Date;

/**
 * 回答信息
 */
public class CheckAnswerInfo implements Serializable {
    private String hdnr;
    private String fid;
    private String content;
    private String descript;
    /**
     * createtime and tjsj are mutable java.util.Date objects, and the getters hand back the stored
     * instance, so a caller that mutates the returned Date changes this bean's state.
     */
    private Date createtime;
    private Integer hfsum;
    private Integer status;
    private String title;
    private Integer type;
    private String userfid;
    private Integer ckcs;
    private String typedescript;
    /**
     * The accessors follow the field's spelling, getLable and setLable, while the paired
     * description field and its accessors use labeldescript.
     */
    private Integer lable;
    private String labeldescript;

    /**
     * sfrd, sftj and sfnm are Integer and tjsj is a Date, so all four stay null until their
     * setters run.
     */
    private Integer sfrd ;
    private Integer sftj ;
    private Integer sfnm ;
    private Date tjsj ;

    public String getHdnr() {
        return hdnr;
    }

    public void setHdnr(String hdnr) {
        this.hdnr = hdnr;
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

    public Integer getHfsum() {
        return hfsum;
    }

    public void setHfsum(Integer hfsum) {
        this.hfsum = hfsum;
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUserfid() {
        return userfid;
    }

    public void setUserfid(String userfid) {
        this.userfid = userfid;
    }

    public Integer getCkcs() {
        return ckcs;
    }

    public void setCkcs(Integer ckcs) {
        this.ckcs = ckcs;
    }

    public String getTypedescript() {
        return typedescript;
    }

    public void setTypedescript(String typedescript) {
        this.typedescript = typedescript;
    }

    public Integer getLable() {
        return lable;
    }

    public void setLable(Integer lable) {
        this.lable = lable;
    }

    public String getLabeldescript() {
        return labeldescript;
    }

    public void setLabeldescript(String labeldescript) {
        this.labeldescript = labeldescript;
    }

    public Integer getSfrd() {
        return sfrd;
    }

    public void setSfrd(Integer sfrd) {
        this.sfrd = sfrd;
    }

    public Integer getSftj() {
        return sftj;
    }

    public void setSftj(Integer sftj) {
        this.sftj = sftj;
    }

    public Integer getSfnm() {
        return sfnm;
    }

    public void setSfnm(Integer sfnm) {
        this.sfnm = sfnm;
    }

    public Date getTjsj() {
        return tjsj;
    }

    public void setTjsj(Date tjsj) {
        this.tjsj = tjsj;
    }
}
