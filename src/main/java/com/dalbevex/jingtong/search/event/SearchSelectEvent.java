/*
 * Carries a search filter choice as an event object, extending the organization condition event
 * with age, keyword, area, type, label, tag and sort fields. Each numeric code (type, label, tag,
 * sortType) has a matching String ...Info field; this class only stores both and never keeps them
 * in step, so whoever builds the event must set them together.
 */
package com.dalbevex.jingtong.search.event;

import com.dalbevex.jingtong.lesson.event.OrganizationConditionSelectEvent;

public class SearchSelectEvent extends OrganizationConditionSelectEvent {
    /**
     * finishTag is a primitive boolean and reads false unless set.
     */
    private boolean finishTag;

    /**
     * Every Integer field here is null until set, so receivers must check for null before
     * unboxing; null is distinct from an explicit 0.
     */
    private Integer age;
    private String typeInfo;
    private String keyword;
    private String labelInfo;
    private Integer type;
    private Integer label;
    private Integer tag;
    private Integer sortType;
    /**
     * town and area are plain strings with no format checks; null means not set.
     */
    private String town;
    private String area;
    private String tagInfo;
    private String sortTypeInfo;
    private  String txt;//点击了的筛选

    public boolean isFinishTag() {
        return finishTag;
    }

    public void setFinishTag(boolean finishTag) {
        this.finishTag = finishTag;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getTypeInfo() {
        return typeInfo;
    }

    public void setTypeInfo(String typeInfo) {
        this.typeInfo = typeInfo;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLabelInfo() {
        return labelInfo;
    }

    public void setLabelInfo(String labelInfo) {
        this.labelInfo = labelInfo;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getLabel() {
        return label;
    }

    public void setLabel(Integer label) {
        this.label = label;
    }

    public Integer getTag() {
        return tag;
    }

    public void setTag(Integer tag) {
        this.tag = tag;
    }

    public Integer getSortType() {
        return sortType;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTagInfo() {
        return tagInfo;
    }

    public void setTagInfo(String tagInfo) {
        this.tagInfo = tagInfo;
    }

    public String getSortTypeInfo() {
        return sortTypeInfo;
    }

    public void setSortTypeInfo(String sortTypeInfo) {
        this.sortTypeInfo = sortTypeInfo;
    }
}
