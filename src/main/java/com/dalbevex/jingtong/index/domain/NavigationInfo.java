/*
 * Serializable value object that describes where to navigate. BaiduNavigationActivity receives it
 * through the "info" Intent extra and reads every field there.
 */
package com.dalbevex.jingtong.index.domain;

import java.io.Serializable;

/**
 * 导航的目的地：机构或上课地点的名称、地址、距离和经纬度（jd 经度，wd 纬度）
 */
public class NavigationInfo implements Serializable {
    private String organizationName;
    private String address;
    /**
     * Held as text. BaiduNavigationActivity parses it with Integer.parseInt and shows an empty
     * distance when parsing fails.
     */
    private String howfar;
    /**
     * Boxed Double, so null can stand for an unknown coordinate. BaiduNavigationActivity treats
     * null, or jd and wd both 0, as no position.
     */
    private Double jd;
    private Double wd;

    public NavigationInfo() {
    }

    public NavigationInfo(String organizationName, String address, String howfar, Double jd, Double wd) {
        this.organizationName = organizationName;
        this.address = address;
        this.howfar = howfar;
        this.jd = jd;
        this.wd = wd;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHowfar() {
        return howfar;
    }

    public void setHowfar(String howfar) {
        this.howfar = howfar;
    }

    public Double getJd() {
        return jd;
    }

    public void setJd(Double jd) {
        this.jd = jd;
    }

    public Double getWd() {
        return wd;
    }

    public void setWd(Double wd) {
        this.wd = wd;
    }
}
