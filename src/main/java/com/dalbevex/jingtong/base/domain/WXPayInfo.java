/*
 * Payment order reply whose order data is a nested OrderInfo object rather than a string as in
 * AlipayOrderInfo. The outer fields match TicketOrderInfo. OrderInfo groups the values used to
 * start the payment on the client.
 */
package com.dalbevex.jingtong.base.domain;

import java.io.Serializable;

/**
 * 微信支付下单返回的订单信息
 */
public class WXPayInfo implements Serializable {
    private String sysno;
    private String yyfid;
    private Integer zfzt;
    /**
     * Null when never set, so check it before reading its fields.
     */
    private OrderInfo orderinfo;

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

    public OrderInfo getOrderinfo() {
        return orderinfo;
    }

    public void setOrderinfo(OrderInfo orderinfo) {
        this.orderinfo = orderinfo;
    }

    /**
     * 调起微信支付所需的参数
     */
    public static class OrderInfo implements Serializable {
        private String appid;
        private String mch_id;
        private String prepay_id;
        /**
         * package is a Java keyword, so the field is named packageValue while the accessors are
         * getPackage and setPackage. A getter/setter based mapper therefore sees the property as
         * package.
         */
        private String packageValue;//package
        /**
         * Field names keep their underscores, so keys such as nonce_str and mch_id match by name
         * without any annotation.
         */
        private String nonce_str;
        /**
         * timestamp is kept as text rather than parsed into a number.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public void setMch_id(String mch_id) {
            this.mch_id = mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public String getPackage() {
            return packageValue;
        }

        public void setPackage(String packageValue) {
            this.packageValue = packageValue;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public void setNonce_str(String nonce_str) {
            this.nonce_str = nonce_str;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
