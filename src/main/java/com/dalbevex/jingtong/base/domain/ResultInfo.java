/*
 * Generic reply wrapper holding a status, a message, a single payload of type T and a count.
 * ActivitiesInfoVo extends it with a server time.
 */
package com.dalbevex.jingtong.base.domain;

import java.io.Serializable;

/**
 * 接口返回的单个数据
 */
public class ResultInfo<T> implements Serializable {
    private Integer status;
    private String msg;
    /**
     * T is erased at runtime, so whatever fills this field must be told the payload type
     * separately.
     */
    private T info;
    private Long count;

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

    public T getInfo() {
        return info;
    }

    public void setInfo(T info) {
        this.info = info;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }
}
