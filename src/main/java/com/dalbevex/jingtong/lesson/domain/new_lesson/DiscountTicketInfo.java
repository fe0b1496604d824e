/*
 * Serializable tuition voucher the user can apply. It holds the voucher id, face value, usage
 * text, type, validity dates and a selection flag.
 */
package com.dalbevex.jingtong.lesson.domain.new_lesson;

import java.io.Serializable;
import java.util.Date;

/**
 * 可用学费券
 */
public class DiscountTicketInfo implements Serializable {
    private String wdxfjfid;     //我的学费券fid
    /**
     * The amount is kept as a String, so any arithmetic has to parse it first.
     */
    private String cost;         //面额
    private String descript;     //使用说明
    private String typedescript; //类型
    /**
     * The start and end dates bound the period in which the voucher applies.
     */
    private Date kssj;           //开始时间
    private Date jssj;           //结束时间
    /**
     * Starts false on every new object and is changed only through setChoose. It records a
     * selection in the app, not a value from the server.
     */
    private boolean isChoose = false; //是否选中

    public String getWdxfjfid() {
        return wdxfjfid;
    }

    public void setWdxfjfid(String wdxfjfid) {
        this.wdxfjfid = wdxfjfid;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getTypedescript() {
        return typedescript;
    }

    public void setTypedescript(String typedescript) {
        this.typedescript = typedescript;
    }

    public Date getKssj() {
        return kssj;
    }

    public void setKssj(Date kssj) {
        this.kssj = kssj;
    }

    public Date getJssj() {
        return jssj;
    }

    public void setJssj(Date jssj) {
        this.jssj = jssj;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
