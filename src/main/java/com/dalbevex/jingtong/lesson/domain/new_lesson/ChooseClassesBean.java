/*
 * Serializable description of one class session: a date, a time and the number of lesson hours.
 * The date and time are kept as separate Strings.
 */
package com.dalbevex.jingtong.lesson.domain.new_lesson;

import java.io.Serializable;

/**
 * 班次的上课日期
 */
public class ChooseClassesBean implements Serializable {
    private String date;   //上课日期
    private String time;   //上课时间
    /**
     * Boxed Integer, so a missing value stays null instead of becoming 0.
     */
    private Integer ks;    //课时

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getKs() {
        return ks;
    }

    public void setKs(Integer ks) {
        this.ks = ks;
    }
}
