/*
 * List reply variant whose items sit under list instead of info. It has a status and a count but
 * no message field.
 */
package com.dalbevex.jingtong.base.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 接口返回的列表数据（列表字段为list）
 */
public class ResultListInfo2<T> implements Serializable {
    private Integer status;
    /**
     * Null when never set, so check it before iterating.
     */
    private List<T> list;
    private Long count;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }
}
