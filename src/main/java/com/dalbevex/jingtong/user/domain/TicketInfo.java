/*
 * Describes one tuition ticket: its type, status, validity window, cash value, expiry details, and
 * a selection flag. Every field has a plain accessor that stores or returns the value unchanged.
 * toString covers every field except the selection flag.
 */
package com.dalbevex.jingtong.user.domain;

import java.util.Date;

public class TicketInfo {
    private int type; // 学费券类型
    /**
     * Unlike type, which is an int, the status is a String, so comparisons against it must be
     * string comparisons.
     */
    private String status;   // 学费券状态
    private String fid;      // 主键
    private String descript;   //  学费券描述
    /**
     * Both validity dates are stored by reference; nothing here checks that the start precedes the
     * end or derives sfgq from them.
     */
    private Date yxkssj;      //  有效开始时间
    private Date yxjssj;    // 有效结束时间
    /**
     * The cash amount is text, so callers must parse it before adding or comparing amounts.
     */
    private String cost;      // 抵用现金
    private String typedescript; // 类型描述

    private int sfgq; // 是否过期
    private String gqsj; // 过期时长
    /**
     * Defaults to false. Its accessors follow the JavaBeans boolean pattern, isCheck and setCheck,
     * so bean-based tools see a property named check.
     */
    private boolean isCheck;// 是否选中

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public Date getYxkssj() {
        return yxkssj;
    }

    public void setYxkssj(Date yxkssj) {
        this.yxkssj = yxkssj;
    }

    public Date getYxjssj() {
        return yxjssj;
    }

    public void setYxjssj(Date yxjssj) {
        this.yxjssj = yxjssj;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getTypedescript() {
        return typedescript;
    }

    public void setTypedescript(String typedescript) {
        this.typedescript = typedescript;
    }

    public int getSfgq() {
        return sfgq;
    }

    public void setSfgq(int sfgq) {
        this.sfgq = sfgq;
    }

    public String getGqsj() {
        return gqsj;
    }

    public void setGqsj(String gqsj) {
        this.gqsj = gqsj;
    }

    @Override
    public String toString() {
        // The two Date fields are printed inside quotes through Date.toString, while gqsj is
        // printed without quotes even though it is a String.
        return "TicketInfo{" +
                "type=" + type +
                ", status='" + status + '\'' +
                ", fid='" + fid + '\'' +
                ", descript='" + descript + '\'' +
                ", yxkssj='" + yxkssj + '\'' +
                ", yxjssj='" + yxjssj + '\'' +
                ", cost='" + cost + '\'' +
                ", typedescript='" + typedescript + '\'' +
                ", sfgq=" + sfgq +
                ", gqsj=" + gqsj +
                '}';
    }
}
