/*
 * Base for list items sorted and grouped by pinyin. Subclasses supply the text, and the index
 * helper stores its pinyin and group letter here. That letter also serves as the suspension tag,
 * which is always shown.
 */
package com.dalbevex.jingtong.base.layout.indexBar.bean;

import com.dalbevex.jingtong.base.layout.indexBar.suspension.ISuspensionInterface;

/**
 * 需要按拼音排序、建索引的数据的基类：子类给出要转拼音的文字（getTarget）
 */
public abstract class BaseIndexPinyinBean implements ISuspensionInterface {
    //所属分组（拼音首字母）
    private String baseIndexTag;
    //getTarget()的拼音
    private String baseIndexPinyin;

    /**
     * 需要转换成拼音的文字
     */
    public abstract String getTarget();

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        // Null until the helper fills in the tag.
        return baseIndexTag;
    }
}
