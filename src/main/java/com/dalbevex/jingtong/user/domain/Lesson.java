/*
 * Two-string bean with no logic; time is kept as free text, so nothing here parses or checks its
 * format.
 */
package com.dalbevex.jingtong.user.domain;

/**
 * 课程表里的一节课
 */
public class Lesson {
    private String lessonName;
    private String time;

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
