/*
 * Event carrying the chosen news type as a boxed Integer, which is null until set.
 */
package com.dalbevex.jingtong.base.event;

/**
 * 搜索资讯时选择的资讯类型
 */
public class SearchNewsSelectEvent {
    private Integer type;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
