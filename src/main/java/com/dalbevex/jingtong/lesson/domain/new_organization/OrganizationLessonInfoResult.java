/*
 * Wraps a list of OrganizationLessonInfo entries with a Date and a Long count; all three start
 * null and the getters return the stored references.
 */
package com.dalbevex.jingtong.lesson.domain.new_organization;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class OrganizationLessonInfoResult implements Serializable {
    private List<OrganizationLessonInfo> kclist;
    private Date currentbjtime;
    /**
     * count has no link to kclist.size(), so the two can differ.
     */
    private Long count;

    public List<OrganizationLessonInfo> getKclist() {
        return kclist;
    }

    public void setKclist(List<OrganizationLessonInfo> kclist) {
        this.kclist = kclist;
    }

    public Date getCurrentbjtime() {
        return currentbjtime;
    }

    public void setCurrentbjtime(Date currentbjtime) {
        this.currentbjtime = currentbjtime;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }
}
