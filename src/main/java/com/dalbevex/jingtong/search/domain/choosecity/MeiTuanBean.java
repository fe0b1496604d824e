/*
 * Holds one city name for the index list and passes it to the pinyin base class through getTarget.
 */
package com.dalbevex.jingtong.search.domain.choosecity;

import com.dalbevex.jingtong.base.layout.indexBar.bean.BaseIndexPinyinBean;

/**
 * 城市列表的一项
 */
public class MeiTuanBean extends BaseIndexPinyinBean {

    private String city;//城市名称

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 按城市名称的拼音排序、索引
     */
    @Override
    public String getTarget() {
        return city;
    }
}
