/*
 * Generic list reply: a status, a message, a list of T, a total count and the server's current
 * time.
 */
package com.dalbevex.jingtong.base.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 接口返回的列表数据
 */
public class ResultListInfo<T> implements Serializable {
    private Integer status;
    private String msg;
    private List<T> info;
    /**
     * info and count are independent fields, so info.size() need not equal count.
     */
    private Long count;//数据总数量
    /**
     * A server-side time lets countdowns use the server clock rather than the device clock.
     */
    private Date currentbjtime;//服务器当前北京时间

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getInfo() {
        return info;
    }

    public void setInfo(List<T> info) {
        this.info = info;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public Date getCurrentbjtime() {
        return currentbjtime;
    }

    public void setCurrentbjtime(Date currentbjtime) {
        this.currentbjtime = currentbjtime;
    }
}
