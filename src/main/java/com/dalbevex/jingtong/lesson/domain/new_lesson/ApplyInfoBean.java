/*
 * Groups one KcinfoBean with a list of BcxqBean and a list of XyxxBean into a single serializable
 * holder. Each accessor stores or returns the same reference, with no copying and no null checks.
 */
package com.dalbevex.jingtong.lesson.domain.new_lesson;

import java.io.Serializable;
import java.util.List;

/**
 * 课程报名信息
 */
public class ApplyInfoBean implements Serializable{
    private KcinfoBean kcinfo;
    private List<BcxqBean> bcxq;
    private List<XyxxBean> xyxx;

    public KcinfoBean getKcinfo() {
        return kcinfo;
    }

    public void setKcinfo(KcinfoBean kcinfo) {
        this.kcinfo = kcinfo;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items through it changes
     * this bean, and the result is null until setBcxq is called.
     */
    public List<BcxqBean> getBcxq() {
        return bcxq;
    }

    public void setBcxq(List<BcxqBean> bcxq) {
        this.bcxq = bcxq;
    }

    public List<XyxxBean> getXyxx() {
        return xyxx;
    }

    public void setXyxx(List<XyxxBean> xyxx) {
        this.xyxx = xyxx;
    }
}
