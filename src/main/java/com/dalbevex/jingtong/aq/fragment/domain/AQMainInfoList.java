/*
 * Question-list reply holding a status, a message, a count and a list of AQMainInfo. All fields
 * are boxed or reference types, so any value never set stays null rather than 0.
 */
package com.dalbevex.jingtong.aq.fragment.domain;

import java.io.Serializable;
import java.util.List;

/**
 * Describe:问答列表接口的返回结果（状态、提示、总条数、问题列表）
 */
public class AQMainInfoList implements Serializable {
    /**
     * Boxed, so unboxing an unset status throws NullPointerException. Check for null before
     * comparing with 1.
     */
    private Integer status;//1成功
    private String msg;//提示信息
    private Long count;//总条数
    private List<AQMainInfo> info;//问题列表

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

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public List<AQMainInfo> getInfo() {
        return info;
    }

    public void setInfo(List<AQMainInfo> info) {
        this.info = info;
    }
}
