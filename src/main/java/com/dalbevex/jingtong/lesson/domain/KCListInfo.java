/*
 * Carries a list of KCInfo together with a Date and an int count, through plain accessors and a
 * toString that prints all three. Unlike KCInfo, it does not implement Serializable. count is held
 * separately from the list and is never derived from the list's size.
 */
package com.dalbevex.jingtong.lesson.domain;

import java.util.Date;
import java.util.List;

/**
 * 课程的集合数据
 */
public class KCListInfo {
    private List<KCInfo> kclist;
    private Date currentbjtime;
    private int count;

    public List<KCInfo> getKclist() {
        return kclist;
    }

    public void setKclist(List<KCInfo> kclist) {
        this.kclist = kclist;
    }

    public Date getCurrentbjtime() {
        return currentbjtime;
    }

    public void setCurrentbjtime(Date currentbjtime) {
        this.currentbjtime = currentbjtime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "KCListInfo{" +
                "kclist=" + kclist +
                ", currentbjtime=" + currentbjtime +
                ", count=" + count +
                '}';
    }
}
