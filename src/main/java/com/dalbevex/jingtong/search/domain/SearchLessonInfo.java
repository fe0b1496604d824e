/*
 * Mutable bean for one lesson search result: ids for the record, lesson and organisation (fid,
 * kcfid, jgfid), many display strings, counters, two coordinate pairs, start and end dates, and a
 * nested ActivityInfo in hdxx. Every getter returns its field as stored and every setter
 * overwrites it with no validation, so values typed as String, such as dzcs, sysum, gmsum, howfar
 * and kcjg, reach callers exactly as set and unparsed. The int fields default to 0 and cannot
 * express absence, while the String, Float, Date and ActivityInfo fields stay null until set.
 * toString renders all 44 fields for logging.
 */
package com.dalbevex.jingtong.search.domain;

import com.dalbevex.jingtong.lesson.domain.ActivityInfo;

import java.io.Serializable;
import java.util.Date;

public class SearchLessonInfo implements Serializable {
    private String fid;
    private String url;
    private String address;//课程地址
    private String bmjssj;//报名截止时间
    /**
     * ckcs is a primitive int, so a record that was never given a value is indistinguishable from
     * one with 0.
     */
    private int ckcs;//查看次数
    private String dzcs;//点赞次数
    /**
     * sysum is held as a String, so any arithmetic on it needs parsing by the caller, and a
     * non-numeric value is stored without complaint.
     */
    private String sysum;//剩余名额
    private Date createtime;//机构创建时间
    private String descript;//描述
    private String gmsum;//购买人数
    /**
     * howfar is a String, so ordering by it needs numeric parsing first: compared as text, "10"
     * sorts before "9".
     */
    private String howfar;//排序 越小越近
    /**
     * jd and wd form one coordinate pair and jgjd and jgwd another; all four are independent
     * Strings and no setter links or checks them.
     */
    private String jd;//经度
    private String wd;//纬度
    private String jgmc;//机构名
    /**
     * level is an int while leveldescript is a separate String; setting one leaves the other
     * unchanged.
     */
    private int level;//评价星级
    private String label;//标签
    private String leveldescript;//机构评价星级描述
    private String nrjj;//活动内容简介
    private int pjcs;//评价次数
    /**
     * pjxj is a nullable Float while pjcs and pjzf are ints; nothing here derives pjxj from the
     * other two, so callers must keep the three consistent themselves.
     */
    private Float pjxj;//平均星级
    private int pjzf;//评价总分
    /**
     * shry holds its state code as a String, so callers must compare it as text, e.g.
     * "6".equals(shry), not as a number.
     */
    private String shry;//机构状态 2审核中 6审核通过 7审核失败（已屏蔽）
    private String shyy;//审核原因
    private Date firstkstime;//开始时间
    private Date lastjstime;//结束时间
    /**
     * status is a String here, whereas SearchNewsInfo keeps its status as an Integer; code moving
     * values between the two must convert.
     */
    private String status;//0正常 1已屏蔽  2已删除
    private int zkl;//折扣率
    /**
     * tag keeps all tags in one String; splitting on spaces is left to callers, and a null tag
     * must be checked before splitting.
     */
    private String tag;//多个标签空格分隔
    private String labeldescript;//标签描述
    private String tagdescript;
    private String banner;//首图
    private String jgjd;
    private String jgwd;
    /**
     * hdxx is stored and returned by reference, so changes a caller makes to the returned
     * ActivityInfo show up in this record.
     */
    private ActivityInfo hdxx;
    private String jgfid;
    private String kcfid;
    private String kcname;
    private String kcjg;
    private String typedescript;
    /**
     * type is a String here but an Integer in HotSearchInfo and SearchNewsInfo.
     */
    private String type;
    private String xdme;
    /**
     * yycs, sfsf and kssum are ints that default to 0 until their setters run.
     */
    private int yycs;
    private int sfsf;
    private int kssum;

    public ActivityInfo getHdxx() {
        return hdxx;
    }

    public void setHdxx(ActivityInfo hdxx) {
        this.hdxx = hdxx;
    }

    public String getBmjssj() {
        return bmjssj;
    }

    public void setBmjssj(String bmjssj) {
        this.bmjssj = bmjssj;
    }

    public int getCkcs() {
        return ckcs;
    }

    public void setCkcs(int ckcs) {
        this.ckcs = ckcs;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getJd() {
        return jd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getWd() {
        return wd;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPjcs() {
        return pjcs;
    }

    public void setPjcs(int pjcs) {
        this.pjcs = pjcs;
    }

    public Float getPjxj() {
        return pjxj;
    }

    public void setPjxj(Float pjxj) {
        this.pjxj = pjxj;
    }

    public int getPjzf() {
        return pjzf;
    }

    public void setPjzf(int pjzf) {
        this.pjzf = pjzf;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getYycs() {
        return yycs;
    }

    public void setYycs(int yycs) {
        this.yycs = yycs;
    }

    public int getSfsf() {
        return sfsf;
    }

    public void setSfsf(int sfsf) {
        this.sfsf = sfsf;
    }

    public int getKssum() {
        return kssum;
    }

    public void setKssum(int kssum) {
        this.kssum = kssum;
    }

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

    public int getZkl() {
        return zkl;
    }

    public void setZkl(int zkl) {
        this.zkl = zkl;
    }

    public String getXdme() {
        return xdme;
    }

    public void setXdme(String xdme) {
        this.xdme = xdme;
    }

    public String getGmsum() {
        return gmsum;
    }

    public void setGmsum(String gmsum) {
        this.gmsum = gmsum;
    }

    public String getShry() {
        return shry;
    }

    public void setShry(String shry) {
        this.shry = shry;
    }

    public String getHowfar() {
        return howfar;
    }

    public void setHowfar(String howfar) {
        this.howfar = howfar;
    }

    public String getSysum() {
        return sysum;
    }

    public void setSysum(String sysum) {
        this.sysum = sysum;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getJgmc() {
        return jgmc;
    }

    public void setJgmc(String jgmc) {
        this.jgmc = jgmc;
    }

    public String getDzcs() {
        return dzcs;
    }

    public void setDzcs(String dzcs) {
        this.dzcs = dzcs;
    }

    public String getKcfid() {
        return kcfid;
    }

    public void setKcfid(String kcfid) {
        this.kcfid = kcfid;
    }

    public String getKcjg() {
        return kcjg;
    }

    public void setKcjg(String kcjg) {
        this.kcjg = kcjg;
    }

    public String getKcname() {
        return kcname;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public String getLeveldescript() {
        return leveldescript;
    }

    public void setLeveldescript(String leveldescript) {
        this.leveldescript = leveldescript;
    }

    public String getJgfid() {
        return jgfid;
    }

    public void setJgfid(String jgfid) {
        this.jgfid = jgfid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShyy() {
        return shyy;
    }

    public void setShyy(String shyy) {
        this.shyy = shyy;
    }

    public String getTypedescript() {
        return typedescript;
    }

    public void setTypedescript(String typedescript) {
        this.typedescript = typedescript;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLabeldescript() {
        return labeldescript;
    }

    public void setLabeldescript(String labeldescript) {
        this.labeldescript = labeldescript;
    }

    public String getTagdescript() {
        return tagdescript;
    }

    public void setTagdescript(String tagdescript) {
        this.tagdescript = tagdescript;
    }

    public String getJgjd() {
        return jgjd;
    }

    public void setJgjd(String jgjd) {
        this.jgjd = jgjd;
    }

    public String getJgwd() {
        return jgwd;
    }

    public void setJgwd(String jgwd) {
        this.jgwd = jgwd;
    }

    public String getNrjj() {
        return nrjj;
    }

    public void setNrjj(String nrjj) {
        this.nrjj = nrjj;
    }

    /**
     * Field order in the output differs from declaration order; hdxx is rendered through its own
     * toString inside quotes, and null fields print as the text null.
     */
    @Override
    public String toString() {
        return "SearchLessonInfo{" +
                "bmjssj='" + bmjssj + '\'' +
                ", ckcs=" + ckcs +
                ", descript='" + descript + '\'' +
                ", jd='" + jd + '\'' +
                ", wd='" + wd + '\'' +
                ", level=" + level +
                ", pjcs=" + pjcs +
                ", pjxj=" + pjxj +
                ", pjzf=" + pjzf +
                ", url='" + url + '\'' +
                ", yycs=" + yycs +
                ", sfsf=" + sfsf +
                ", kssum=" + kssum +
                ", firstkstime=" + firstkstime +
                ", lastjstime=" + lastjstime +
                ", zkl=" + zkl +
                ", xdme='" + xdme + '\'' +
                ", gmsum='" + gmsum + '\'' +
                ", shry='" + shry + '\'' +
                ", howfar='" + howfar + '\'' +
                ", sysum='" + sysum + '\'' +
                ", fid='" + fid + '\'' +
                ", banner='" + banner + '\'' +
                ", address='" + address + '\'' +
                ", jgmc='" + jgmc + '\'' +
                ", dzcs='" + dzcs + '\'' +
                ", kcfid='" + kcfid + '\'' +
                ", kcjg=" + kcjg +
                ", kcname='" + kcname + '\'' +
                ", createtime=" + createtime +
                ", leveldescript='" + leveldescript + '\'' +
                ", jgfid='" + jgfid + '\'' +
                ", status='" + status + '\'' +
                ", shyy='" + shyy + '\'' +
                ", typedescript='" + typedescript + '\'' +
                ", type='" + type + '\'' +
                ", label='" + label + '\'' +
                ", tag='" + tag + '\'' +
                ", labeldescript='" + labeldescript + '\'' +
                ", tagdescript='" + tagdescript + '\'' +
                ", jgjd='" + jgjd + '\'' +
                ", jgwd='" + jgwd + '\'' +
                ", hdxx='" + hdxx + '\'' +
                ", nrjj='" + nrjj + '\'' +
                '}';
    }
}
