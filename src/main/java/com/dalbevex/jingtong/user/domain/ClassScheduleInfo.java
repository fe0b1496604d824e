/*
 * Mutable bean with no logic or validation: date and day are plain strings, and the lesson list is
 * stored and returned by reference, never copied.
 */
package com.dalbevex.jingtong.user.domain;

import java.util.List;

/**
 * 课程表的一天：日期、星期与当天的课
 */
public class ClassScheduleInfo {
    private String date;
    private String day;
    private List<Lesson> lesson;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<Lesson> getLesson() {
        return lesson;
    }

    public void setLesson(List<Lesson> lesson) {
        this.lesson = lesson;
    }
}
