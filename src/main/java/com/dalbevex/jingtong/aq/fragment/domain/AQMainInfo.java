/*
 * Holds one question from the Q&A main section as a plain serializable bean. Each getter returns
 * its field and each setter assigns it directly, with no checks or conversion. Most counts and
 * flags are kept as String. The like count, the count field and the answer total are Integer
 * objects, and both timestamps are Date. toString renders every field in declaration order, so it
 * is the one place that shows the whole state at once, for example when logging.
 */
package com.dalbevex.jingtong.aq.fragment.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * Describe:问答主段问题实体类
 */
public class AQMainInfo implements Serializable {

    private String fid;//问题编号
    private String content;//问题内容
    private String descript;//问题描述
    /**
     * The field holds a Date, not text, so the pattern in its note is not enforced here. toString
     * prints it through Date's own default form in the JVM time zone.
     */
    private Date createtime;//创建时间yyyy-MM-dd HH:mm:ss
    /**
     * hfsum, ckcs and gzsum are counts kept as String. Arithmetic on them needs parsing first, and
     * nothing here rejects a null or non-numeric value.
     */
    private String hfsum;//回复总数
    private String status;//问题状态1不匿名2匿名
    private String title;//问题标题
    private String type;//问题分类编号
    private String userfid;//用户编号
    private String ckcs;//查看次数
    private String typedescript;//类型
    private String label;//标签编号
    private String labeldescript;//标签名称
    /**
     * sfrd, sftj and sfnm hold their flag values as strings, so compare them with equals against
     * "1" or "0" rather than ==. A null means the flag was never set.
     */
    private String sfrd;//1热点    0非热点
    private String sftj;//1推荐
    private String sfnm;//1匿名  0不匿名
    private Date tjsj;//推荐时间
    private String headpic;//提问人头像
    private String nickname;//提问人昵称
    private String gzsum;//问题关注人数
    private String tiwen;//1已参与问题  0非
    private String qfid;//表问题关注编号，
    private String hffid;//回复编号
    /**
     * dzcs, count and hds are Integer rather than int, so an unset value is null. Auto-unboxing
     * it, for example int n = getDzcs(), then throws NullPointerException.
     */
    private Integer dzcs;//点赞次数
    private Integer count;//保存回答编号
    private Integer hds;//答案总数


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

    /**
     * Returns the stored Date reference itself, and setCreatetime keeps the caller's object as is.
     * Calling setTime on either side therefore changes this bean's value too, and tjsj behaves the
     * same way.
     */
    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public String getHfsum() {
        return hfsum;
    }

    public void setHfsum(String hfsum) {
        this.hfsum = hfsum;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getSfrd() {
        return sfrd;
    }

    public void setSfrd(String sfrd) {
        this.sfrd = sfrd;
    }

    public String getSftj() {
        return sftj;
    }

    public void setSftj(String sftj) {
        this.sftj = sftj;
    }

    public String getSfnm() {
        return sfnm;
    }

    public void setSfnm(String sfnm) {
        this.sfnm = sfnm;
    }

    public Date getTjsj() {
        return tjsj;
    }

    public void setTjsj(Date tjsj) {
        this.tjsj = tjsj;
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

    public String getGzsum() {
        return gzsum;
    }

    public void setGzsum(String gzsum) {
        this.gzsum = gzsum;
    }

    public String getQfid() {
        return qfid;
    }

    public void setQfid(String qfid) {
        this.qfid = qfid;
    }

    public String getHffid() {
        return hffid;
    }

    public void setHffid(String hffid) {
        this.hffid = hffid;
    }

    public Integer getDzcs() {
        return dzcs;
    }

    public void setDzcs(Integer dzcs) {
        this.dzcs = dzcs;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getTiwen() {
        return tiwen;
    }

    public void setTiwen(String tiwen) {
        this.tiwen = tiwen;
    }

    public Integer getHds() {
        return hds;
    }

    public void setHds(Integer hds) {
        this.hds = hds;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes, and Integer and Date values print bare, except
        // tjsj, which is also quoted. A null field prints as the word null, so an unset title
        // gives title='null'.
        return "AQMainInfo{" +
                "fid='" + fid + '\'' +
                ", content='" + content + '\'' +
                ", descript='" + descript + '\'' +
                ", createtime=" + createtime +
                ", hfsum='" + hfsum + '\'' +
                ", status='" + status + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", userfid='" + userfid + '\'' +
                ", ckcs='" + ckcs + '\'' +
                ", typedescript='" + typedescript + '\'' +
                ", label='" + label + '\'' +
                ", labeldescript='" + labeldescript + '\'' +
                ", sfrd='" + sfrd + '\'' +
                ", sftj='" + sftj + '\'' +
                ", sfnm='" + sfnm + '\'' +
                ", tjsj='" + tjsj + '\'' +
                ", headpic='" + headpic + '\'' +
                ", nickname='" + nickname + '\'' +
                ", gzsum='" + gzsum + '\'' +
                ", tiwen='" + tiwen + '\'' +
                ", qfid='" + qfid + '\'' +
                ", hffid='" + hffid + '\'' +
                ", dzcs=" + dzcs +
                ", count=" + count +
                ", hds=" + hds +
                '}';
    }
}
