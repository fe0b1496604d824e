/*
 * Mutable, Serializable bean for one order entry, holding identifiers, purchase details, review
 * state and refund status, with no logic or checks. The primitive fields type, sfktk, sfkp and
 * pjxj default to 0 when unset. Boxed and object fields default to null, so readers must
 * null-check gmsl, kssum, sfzp and the dates before unboxing or formatting them.
 */
package com.dalbevex.jingtong.user.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 我的订单的一条（/API/Order/myorderdfk、myorderyfk、myorderdpj、myordertk 的 orderlist）
 */
public class OrderInfo implements Serializable {
    /**
     * Because type is a primitive, a freshly built order reads 0, which is none of the four page
     * values, until the list sets it.
     */
    private int type;// 所在页面 1 待付款 2 已付款 3 待评论 4 退款/取消（由列表页设置）
    private String fid;
    private String yyfid;// 订单fid
    private String kcmxfid;// 课程fid
    private String sysno;// 订单号
    private String kcname;
    private String banner;
    private String nrjj;
    private Date yysj;// 购买时间
    private Integer gmsl;// 购买数量
    private Integer kssum;// 课时数
    /**
     * zfje is kept as a String, so the amount is shown exactly as given; any arithmetic needs
     * parsing, and the bean never converts it.
     */
    private String zfje;// 支付金额
    /**
     * sfktk and sfkp are primitive int flags that read 0 when absent, while sfzp is a boxed
     * Integer that can be null, so test them differently.
     */
    private int sfktk;// 是否可退款
    private int sfkp;// 是否可评价
    private Integer sfzp;// 是否追评过
    private Date pjsj;// 评价时间
    private String pjnr;// 评价内容
    /**
     * pjxj is a float, so a rating such as 4.5 keeps its half step; 0.0 is also what an order with
     * no rating reads.
     */
    private float pjxj;// 评价星级
    private String statusdescript;// 退款审核状态

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getYyfid() {
        return yyfid;
    }

    public void setYyfid(String yyfid) {
        this.yyfid = yyfid;
    }

    public String getKcmxfid() {
        return kcmxfid;
    }

    public void setKcmxfid(String kcmxfid) {
        this.kcmxfid = kcmxfid;
    }

    public String getSysno() {
        return sysno;
    }

    public void setSysno(String sysno) {
        this.sysno = sysno;
    }

    public String getKcname() {
        return kcname;
    }

    public void setKcname(String kcname) {
        this.kcname = kcname;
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

    public Date getYysj() {
        return yysj;
    }

    public void setYysj(Date yysj) {
        this.yysj = yysj;
    }

    public Integer getGmsl() {
        return gmsl;
    }

    public void setGmsl(Integer gmsl) {
        this.gmsl = gmsl;
    }

    public Integer getKssum() {
        return kssum;
    }

    public void setKssum(Integer kssum) {
        this.kssum = kssum;
    }

    public String getZfje() {
        return zfje;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }

    public int getSfktk() {
        return sfktk;
    }

    public void setSfktk(int sfktk) {
        this.sfktk = sfktk;
    }

    public int getSfkp() {
        return sfkp;
    }

    public void setSfkp(int sfkp) {
        this.sfkp = sfkp;
    }

    public Integer getSfzp() {
        return sfzp;
    }

    public void setSfzp(Integer sfzp) {
        this.sfzp = sfzp;
    }

    public Date getPjsj() {
        return pjsj;
    }

    public void setPjsj(Date pjsj) {
        this.pjsj = pjsj;
    }

    public String getPjnr() {
        return pjnr;
    }

    public void setPjnr(String pjnr) {
        this.pjnr = pjnr;
    }

    public float getPjxj() {
        return pjxj;
    }

    public void setPjxj(float pjxj) {
        this.pjxj = pjxj;
    }

    public String getStatusdescript() {
        return statusdescript;
    }

    public void setStatusdescript(String statusdescript) {
        this.statusdescript = statusdescript;
    }
}
