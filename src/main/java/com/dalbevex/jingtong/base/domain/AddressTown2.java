/*
 * Town entry for the newer format: a fullname, a nested AddressArea2 list, and its own click flag,
 * which starts false.
 */
package com.dalbevex.jingtong.base.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 城市下的区域（新接口/API/Index/gettownarea）
 */
public class AddressTown2 implements Serializable {
    private String fullname;
    /**
     * Each child keeps its own click flag, separate from this town's.
     */
    private List<AddressArea2> area;
    private boolean click;

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public List<AddressArea2> getArea() {
        return area;
    }

    public void setArea(List<AddressArea2> area) {
        this.area = area;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
