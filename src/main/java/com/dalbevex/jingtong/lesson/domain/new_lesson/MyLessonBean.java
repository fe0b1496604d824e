/*
 * Bundles a KcinfoBean, a list of BcxqBean and a list of KctjBean. It uses the same first two
 * types as ApplyInfoBean, with a KctjBean list in place of the XyxxBean list.
 */
package com.dalbevex.jingtong.lesson.domain.new_lesson;

import java.io.Serializable;
import java.util.List;

public class MyLessonBean implements Serializable{

    private KcinfoBean kcinfo;
    private List<BcxqBean> bcxq;
    private List<KctjBean> kctj;

    public KcinfoBean getKcinfo() {
        return kcinfo;
    }

    public void setKcinfo(KcinfoBean kcinfo) {
        this.kcinfo = kcinfo;
    }

    public List<BcxqBean> getBcxq() {
        return bcxq;
    }

    public void setBcxq(List<BcxqBean> bcxq) {
        this.bcxq = bcxq;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<KctjBean> getKctj() {
        return kctj;
    }

    public void setKctj(List<KctjBean> kctj) {
        this.kctj = kctj;
    }
}
