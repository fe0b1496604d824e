/*
 * Status and message of a reply with no payload field. status is boxed, so it can be null.
 */
package com.dalbevex.jingtong.base.domain;

import java.io.Serializable;

/**
 * 接口返回的基础数据：状态码（1成功，1000需要重新登录）和提示信息
 */
public class BaseResult<T> implements Serializable {
    /**
     * Compare it with equals, since == on Integer values outside -128 to 127 compares references.
     */
    private Integer status;
    private String msg;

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
}
