/*
 * A Serializable holder for a Long count, the two Integer values yqs and hdjf, and a list of
 * IntegralDetailInfo. The boxed fields stay null until set, so unboxing one into an int beforehand
 * throws NullPointerException.
 */
package com.dalbevex.jingtong.user.domain;

import java.io.Serializable;
import java.util.List;

public class MyEncourageInfo implements Serializable{
    private Long count;
    private Integer yqs;
    private Integer hdjf;
    private List<IntegralDetailInfo> jfxq;

    public Integer getYqs() {
        return yqs;
    }

    public void setYqs(Integer yqs) {
        this.yqs = yqs;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public Integer getHdjf() {
        return hdjf;
    }

    public void setHdjf(Integer hdjf) {
        this.hdjf = hdjf;
    }

    public List<IntegralDetailInfo> getJfxq() {
        return jfxq;
    }

    public void setJfxq(List<IntegralDetailInfo> jfxq) {
        this.jfxq = jfxq;
    }
}
