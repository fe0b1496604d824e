/*
 * Payment order reply holding two order identifiers, a payment status and orderinfo as a single
 * string. The first three fields match TicketOrderInfo and WXPayInfo.
 */
package com.dalbevex.jingtong.base.domain;

import java.io.Serializable;

/**
 * 支付宝支付下单返回的订单信息
 */
public class AlipayOrderInfo implements Serializable {
    private String sysno;
    private String yyfid;
    /**
     * Boxed, so it is null when never set, and unboxing it then throws NullPointerException.
     */
    private Integer zfzt;
    private String orderinfo;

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

    public String getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(String orderinfo) {
        this.orderinfo = orderinfo;
    }
}
