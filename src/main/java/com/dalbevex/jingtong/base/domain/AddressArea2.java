/*
 * Street or sub-area entry keyed by fullname, with a boolean click flag that stays false until
 * set.
 */
package com.dalbevex.jingtong.base.domain;

import java.io.Serializable;

/**
 * 区域下的街道/片区（新接口）
 */
public class AddressArea2 implements Serializable {
    private String fullname;
    private boolean click;

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
