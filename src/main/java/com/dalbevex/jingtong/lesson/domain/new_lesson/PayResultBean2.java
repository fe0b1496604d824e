/*
 * Serializable result of a payment query: status, order number, amount, method, time, check code
 * and refund reason.
 */
package com.dalbevex.jingtong.lesson.domain.new_lesson;

import java.io.Serializable;
import java.util.Date;

/**
 * 支付结果查询
 */
public class PayResultBean2 implements Serializable {
    /**
     * Boxed Integer, so null, meaning no status, can be told apart from 0 and 1. Any code that
     * unboxes it must check for null first.
     */
    private Integer zfzt;   //支付状态 0未支付 1已支付
    private String sysno;   //订单编号
    /**
     * The amount is kept as text, in the form it arrives in.
     */
    private String zfje;    //支付金额
    private String zffs;    //支付方式
    private Date zfsj;      //支付时间
    private String ewm;     //核验码
    private String reason;  //退款原因

    public Integer getZfzt() {
        return zfzt;
    }

    public void setZfzt(Integer zfzt) {
        this.zfzt = zfzt;
    }

    public String getSysno() {
        return sysno;
    }

    public void setSysno(String sysno) {
        this.sysno = sysno;
    }

    public String getZfje() {
        return zfje;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public Date getZfsj() {
        return zfsj;
    }

    public void setZfsj(Date zfsj) {
        this.zfsj = zfsj;
    }

    public String getEwm() {
        return ewm;
    }

    public void setEwm(String ewm) {
        this.ewm = ewm;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
