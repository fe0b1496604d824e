/*
 * Serializable holder for five payment strings, with plain accessors and a toString that prints
 * every field. The status and method values are never parsed and stay text exactly as set.
 */
package com.dalbevex.jingtong.lesson.domain.new_lesson;

import java.io.Serializable;

/**
 * 支付信息
 */
public class PayInfo implements Serializable {

    /**
     * orderinfo : 支付信息
     * yyfid : 预约表的fid
     * sysno : 服务器：订单编号
     * zfzt : 支付状态
     * zffs : 支付方式
     */

    private String orderinfo;
    private String yyfid;
    private String sysno;
    private String zfzt;
    private String zffs;

    public String getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(String orderinfo) {
        this.orderinfo = orderinfo;
    }

    public String getYyfid() {
        return yyfid;
    }

    public void setYyfid(String yyfid) {
        this.yyfid = yyfid;
    }

    public String getSysno() {
        return sysno;
    }

    public void setSysno(String sysno) {
        this.sysno = sysno;
    }

    public String getZfzt() {
        return zfzt;
    }

    public void setZfzt(String zfzt) {
        this.zfzt = zfzt;
    }

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    /**
     * Builds the text by concatenation, so a null field prints as the word null inside quotes, for
     * example yyfid='null', and orderinfo appears in full wherever this string is logged.
     */
    @Override
    public String toString() {
        return "PayInfo{" +
                "orderinfo='" + orderinfo + '\'' +
                ", yyfid='" + yyfid + '\'' +
                ", sysno='" + sysno + '\'' +
                ", zfzt='" + zfzt + '\'' +
                ", zffs='" + zffs + '\'' +
                '}';
    }
}
