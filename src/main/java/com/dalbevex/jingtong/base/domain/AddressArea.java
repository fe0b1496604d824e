package com.dalbevex.jingtong.base.domain;

import java.io.Serializable;

/**
 * 区域下的街道/片区
 */
public class AddressArea implements Serializable {
    private String area;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
