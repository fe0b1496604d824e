/*
 * Carries one list filter choice as an event object: classification codes, area and town names,
 * sort type with its label, and a keyword, all read through getters. In the class as shown, only
 * the sort type and its label have setters, so a sender that changes the sort order sets those two
 * and readers must treat the other reference fields as possibly null.
 */
package com.dalbevex.jingtong.lesson.event;

/**
 * 机构/课程列表的筛选条件事件：分类、区域、排序、关键字
 * （列表自己发排序事件；分类与区域的选择由 SearchSelectEvent 这个子类带来）
 */
public class OrganizationConditionSelectEvent {
    private Integer type;//小分类
    private Integer label;//大分类
    private Integer tag;//一级分类
    private String tagInfo;
    private String town;
    private String area;
    private Integer sortType;
    private String sortTypeInfo;
    private String keyword;

    public Integer getType() {
        return type;
    }

    public Integer getLabel() {
        return label;
    }

    public Integer getTag() {
        return tag;
    }

    public String getTagInfo() {
        return tagInfo;
    }

    public String getTown() {
        return town;
    }

    public String getArea() {
        return area;
    }

    public Integer getSortType() {
        return sortType;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }

    public String getSortTypeInfo() {
        return sortTypeInfo;
    }

    public void setSortTypeInfo(String sortTypeInfo) {
        this.sortTypeInfo = sortTypeInfo;
    }

    public String getKeyword() {
        return keyword;
    }
}
