/*
 * Serializable pair of a label number and its display name for one second-level question category.
 */
package com.dalbevex.jingtong.aq.fragment.domain;

import java.io.Serializable;

/**
 * Describe: 问题大类下的二级分类（标签）
 */
public class QuestionSubclassInfo implements Serializable {
    /**
     * This is a primitive int, so an unset label reads as 0 rather than null.
     */
    private int label;//标签编号
    private String labeldescript;//标签名称

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public String getLabeldescript() {
        return labeldescript;
    }

    public void setLabeldescript(String labeldescript) {
        this.labeldescript = labeldescript;
    }
}
