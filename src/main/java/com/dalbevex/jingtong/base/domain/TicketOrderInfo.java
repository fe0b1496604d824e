/*
 * Order reply for the coupon payment path. It carries only two order identifiers and a payment
 * status, with no orderinfo field, unlike AlipayOrderInfo and WXPayInfo.
 */
package com.dalbevex.jingtong.base.domain;

import java.io.Serializable;

/**
 * 兑换券支付返回的订单信息
 */
public class TicketOrderInfo implements Serializable {
    private String sysno;
    private String yyfid;
    private Integer zfzt;

    public String getSysno() {
        return sysno;
    }

    public void setSysno(String sysno) {
        this.sysno = sysno;
    }

    public String getYyfid() {
        return yyfid;
    }

    public void setYyfid(String yyfid) {
        this.yyfid = yyfid;
    }

    public Integer getZfzt() {
        return zfzt;
    }

    public void setZfzt(Integer zfzt) {
        this.zfzt = zfzt;
    }
}
