/*
 * Serializable holder for one entry of the ad list that IndexInitInfo carries. It has four fields
 * with plain getters and setters, and a toString that prints all four.
 */
package com.dalbevex.jingtong.index.domain;

import java.io.Serializable;

public class Advertising implements Serializable {
    private String dxfid;
    private String banner;
    /**
     * type is a boxed Integer, so it can be null until it is set; unboxing a null into an int
     * throws NullPointerException.
     */
    private Integer type;
    private String dxtype;

    public String getDxfid() {
        return dxfid;
    }

    public void setDxfid(String dxfid) {
        this.dxfid = dxfid;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getDxtype() {
        return dxtype;
    }

    public void setDxtype(String dxtype) {
        this.dxtype = dxtype;
    }

    @Override
    public String toString() {
        return "Advertising{" +
                "dxfid='" + dxfid + '\'' +
                ", banner='" + banner + '\'' +
                ", type=" + type +
                ", dxtype='" + dxtype + '\'' +
                '}';
    }
}
