/*
 * A town name with its list of AddressArea children. fastjson maps a fullname key onto town, as
 * AddressArea does for area.
 */
package com.dalbevex.jingtong.base.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 城市下的区域
 */
public class AddressTown implements Serializable {
    @JSONField(alternateNames = "fullname")
    private String town;
    /**
     * Null when no areas were supplied, so check it before iterating.
     */
    private List<AddressArea> area;

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public List<AddressArea> getArea() {
        return area;
    }

    public void setArea(List<AddressArea> area) {
        this.area = area;
    }
}
