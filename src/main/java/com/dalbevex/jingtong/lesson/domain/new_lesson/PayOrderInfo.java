/*
 * Serializable result of a pay order query, holding an int status, a msg, the sysno and yyfid
 * strings, two Dates and the zfje string, all reached through plain accessors.
 */
package com.dalbevex.jingtong.lesson.domain.new_lesson;

import java.io.Serializable;
import java.util.Date;

/**
 * 支付查询接口
 */
public class PayOrderInfo implements Serializable{

    /**
     * status is an int, so it reads 0 when it was never set, and a caller cannot tell that apart
     * from a real status of 0.
     */
    private int status;
    private String msg;
    private String sysno;
    private String yyfid;
    /**
     * xdsj and fwqsj are handed out as the same mutable Date objects that were set.
     */
    private Date xdsj;
    private Date fwqsj;
    private String zfje;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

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

    public Date getXdsj() {
        return xdsj;
    }

    public void setXdsj(Date xdsj) {
        this.xdsj = xdsj;
    }

    public Date getFwqsj() {
        return fwqsj;
    }

    public void setFwqsj(Date fwqsj) {
        this.fwqsj = fwqsj;
    }

    /**
     * zfje is a String, so any arithmetic on it needs parsing outside this class, and a null or
     * malformed value is passed through unchanged.
     */
    public String getZfje() {
        return zfje;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }
}
