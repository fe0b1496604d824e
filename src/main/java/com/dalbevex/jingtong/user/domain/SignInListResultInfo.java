/*
 * Carries a sign-in list result: a count, a list of SignInInfo, a sign-in flag, the current date,
 * a status code, a message and jfnum. It has plain accessors and, unlike the neighbouring beans,
 * no toString, so printing it gives Object's default form.
 */
package com.dalbevex.jingtong.user.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Java serialization of an instance also writes the list and its elements, so it fails with
 * NotSerializableException if any SignInInfo in the list is not serializable.
 */
public class SignInListResultInfo implements Serializable {

    /**
     * Held as a long and set separately from list, so it is not derived from the list size and may
     * differ from it.
     */
    private long count;

    private List<SignInInfo> list; // 签到列表

    private int sfqd; // 是否签到

    private Date currentbjtime; // 当前日期

    private int status; // 状态

    private String msg; // 返回的提示
    private int jfnum;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public List<SignInInfo> getList() {
        return list;

    }

    public void setList(List<SignInInfo> list) {
        this.list = list;
    }

    public int getSfqd() {
        return sfqd;
    }

    public void setSfqd(int sfqd) {
        this.sfqd = sfqd;
    }

    public Date getCurrentbjtime() {
        return currentbjtime;
    }

    public void setCurrentbjtime(Date currentbjtime) {
        this.currentbjtime = currentbjtime;
    }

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

    public int getJfnum() {
        return jfnum;
    }

    public void setJfnum(int jfnum) {
        this.jfnum = jfnum;
    }
}
