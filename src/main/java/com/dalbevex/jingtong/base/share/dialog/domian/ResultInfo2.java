/*
 * Generic wrapper for a background share response: a status code, a message and a payload of type
 * T kept in the list field, all read and written through plain accessors.
 */
package com.dalbevex.jingtong.base.share.dialog.domian;

/**
 * 后台分享数据的返回结果：数据放在list中
 */
public class ResultInfo2<T> {
    private int status;
    private String msg;
    /**
     * Typed as T, so the payload can be any type despite the field name.
     */
    private T list;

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

    public T getList() {
        return list;
    }

    public void setList(T list) {
        this.list = list;
    }
}
