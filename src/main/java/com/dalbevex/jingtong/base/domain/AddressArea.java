/*
 * One street or sub-area name under a town. fastjson also fills area from a fullname key in the
 * JSON.
 */
package com.dalbevex.jingtong.base.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 区域下的街道/片区
 */
public class AddressArea implements Serializable {
    @JSONField(alternateNames = "fullname")
    private String area;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
