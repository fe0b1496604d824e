/*
 * Holds a city's id and name as a serializable pair, with plain getters and setters and no other
 * logic.
 */
package com.dalbevex.jingtong.search.domain.choosecity;

import java.io.Serializable;

/**
 * 热门城市（/API/Index/hotcity）、入驻城市（/API/Index/entercity）
 */
public class HotCity implements Serializable {

    private String id;//城市编号
    private String name;//城市名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
