/*
 * Mutable, Serializable bean with no logic. jfnum is a boxed Integer, so a missing amount reads
 * null rather than 0, and unboxing it into an int throws NullPointerException.
 */
package com.dalbevex.jingtong.user.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 彩虹币明细的一条（/API/User/wdjl 的 jfxq）
 */
public class IntegralDetailInfo implements Serializable {
    private Integer jfnum;// 得到的彩虹币
    private String descript;
    private Date createtime;

    public Integer getJfnum() {
        return jfnum;
    }

    public void setJfnum(Integer jfnum) {
        this.jfnum = jfnum;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }
}
