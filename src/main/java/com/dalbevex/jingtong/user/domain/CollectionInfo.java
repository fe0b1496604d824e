/*
 * A plain mutable record for a collected item, holding both content fields and course fields, all
 * reached through matching getters and setters. No field has an initializer. The String fields and
 * createtime start null, and the int fields start at 0. Flags such as usertype and top are stored
 * as Strings, while kclx, kbjg and sfjhk are ints, so the two groups are tested differently. The
 * class has no constructor of its own and no validation, so any value, including null, is stored
 * exactly as given.
 */
package com.dalbevex.jingtong.user.domain;

import java.util.Date;

/**
 * Only the implicit no-argument constructor exists, so every field is filled through setters after
 * creation.
 */
public class CollectionInfo {
    private int whichPage;              //用于判断是哪一个表格页面


    /**
     * fid identifies this collection record, while scfid identifies the item that was collected,
     * so the two are set separately and are not interchangeable.
     */
    private String fid;                 //收藏表id
    private String scfid;               //收藏的id
    private String scry;                //收藏人员fid


    private String banner;             //内容推荐轮播图
    private String ckcs;                //内容推荐 查看次数


    /**
     * Kept as a mutable java.util.Date; the getter and setter pass the same instance around
     * instead of copying it.
     */
    private Date createtime;            //创建时间



    /**
     * Counts such as this one are kept as Strings, so arithmetic on them needs parsing first.
     */
    private String dzcs;                //内容推荐    点赞次数


    /**
     * Two fields share one declaration but have separate getters and setters.
     */
    private String userfid, nrjj;       //userfid--用户现在fid    内容简介


    /**
     * Held as a String, so the 0/1 check has to compare text, for example
     * "1".equals(getUsertype()), rather than numbers.
     */
    private String usertype;            //内容推荐 用户类型：0 个人，1 机构


    private String jgmc;                //机构名称


    /**
     * Has no comment or known value set; it is null until setStatus is called.
     */
    private String status;


    private String title;


    /**
     * Also a String flag, so "0" and "1" are compared as text.
     */
    private String top;             //内容推荐    是否置顶:0 否 1 是


    private String type;                 //内容推荐 内容栏目


    private String typedescript;        //内容栏目：人为设定的栏目名称


    private String url;                 //内容推荐 链接地址


    private String author;              //内容推荐 用户名称（作者名）


    private String label;               //内容推荐    标签fid


    private String labeldescript;       //内容推荐    标签描述


    private String authorpic;           //内容推荐 作者头像


    private String tzlx;                //类型


    private String bfcs;                //课程播放次数


    private String plsl;                //内容推荐 评论数量


    private String kcjg;                //课程价格


    private String kcname;              //课程名称


    private String thumb;               //内容推荐    小缩略图url


    /**
     * Stored as text even though it is a quantity, unlike kssum and syme, which are ints.
     */
    private String synld;              //商品剩余数量或者课程剩余数量


    /**
     * Defaults to 0 when never set, which reads the same as a real distance of zero.
     */
    private int howfar;                 //与课程之间的距离


    /**
     * Left unset it reads 0, which falls on the first listed type.
     */
    private int kclx;                   //0、本地 1、网络类型（收藏）


    private int kssum;                  //课程销售数量


    private int syme;                   //课程设置总名额


    /**
     * Unset means 0, which reads as the listed 否 case.
     */
    private int kbjg;                   //课程开班中（是否为开班：0  否 1 是） （收藏）


    /**
     * An int like the other flags here; it reads 0 until set.
     */
    private int sfjhk;                  //是否加好课


    private String kclxdescript;        //课程类型，人为设置名称


    public int getWhichPage() {
        return whichPage;
    }

    public void setWhichPage(int whichPage) {
        this.whichPage = whichPage;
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

    public String getCkcs() {
        return ckcs;
    }

    public void setCkcs(String ckcs) {
        this.ckcs = ckcs;
    }

    /**
     * Returns the stored Date instance, so calling setTime on the result changes this record.
     */
    public Date getCreatetime() {
        return createtime;
    }

    /**
     * Stores the caller's Date object itself, so later edits to it by the caller show up here.
     */
    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public String getDzcs() {
        return dzcs;
    }

    public void setDzcs(String dzcs) {
        this.dzcs = dzcs;
    }

    public String getUserfid() {
        return userfid;
    }

    public void setUserfid(String userfid) {
        this.userfid = userfid;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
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

    public String getTzlx() {
        return tzlx;
    }

    public void setTzlx(String tzlx) {
        this.tzlx = tzlx;
    }

    public String getScfid() {
        return scfid;
    }

    public void setScfid(String scfid) {
        this.scfid = scfid;
    }

    public String getBfcs() {
        return bfcs;
    }

    public void setBfcs(String bfcs) {
        this.bfcs = bfcs;
    }

    public String getPlsl() {
        return plsl;
    }

    public void setPlsl(String plsl) {
        this.plsl = plsl;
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getSynld() {
        return synld;
    }

    public void setSynld(String synld) {
        this.synld = synld;
    }

    public int getHowfar() {
        return howfar;
    }

    public void setHowfar(int howfar) {
        this.howfar = howfar;
    }

    public int getKclx() {
        return kclx;
    }

    public void setKclx(int kclx) {
        this.kclx = kclx;
    }

    public int getKssum() {
        return kssum;
    }

    public void setKssum(int kssum) {
        this.kssum = kssum;
    }

    public int getSyme() {
        return syme;
    }

    public void setSyme(int syme) {
        this.syme = syme;
    }

    public int getKbjg() {
        return kbjg;
    }

    public void setKbjg(int kbjg) {
        this.kbjg = kbjg;
    }

    public int getSfjhk() {
        return sfjhk;
    }

    public void setSfjhk(int sfjhk) {
        this.sfjhk = sfjhk;
    }

    public String getKclxdescript() {
        return kclxdescript;
    }

    public void setKclxdescript(String kclxdescript) {
        this.kclxdescript = kclxdescript;
    }
}
