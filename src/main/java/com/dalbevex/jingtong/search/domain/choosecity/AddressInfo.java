/*
 * Holds one city record with id, short name and full name, and supplies the full name to the
 * pinyin index base class as its target string.
 */
package com.dalbevex.jingtong.search.domain.choosecity;

import com.dalbevex.jingtong.base.layout.indexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * 城市信息（assets/citys.json）
 */
public class AddressInfo extends BaseIndexPinyinBean implements Serializable {

    private String id;//城市编号
    private String name;//城市简称
    private String fullname;//城市全称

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

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    /**
     * 按城市全称排序（与城市列表显示一致）
     */
    @Override
    public String getTarget() {
        // Because fullname is returned rather than name, a null fullname gives a null target even
        // when name is set.
        return fullname;
    }
}
