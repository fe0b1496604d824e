/*
 * Groups lessons under one int type code with its description, the LessonLabel list belonging to
 * it, a count and a selection flag. As a Serializable object, Java serialization also writes its
 * label list, so the list and its elements must be serializable too.
 */
package com.dalbevex.jingtong.lesson.domain;

import java.io.Serializable;
import java.util.List;

public class LessonType implements Serializable {
    private boolean isSelect = false;
    private int type;
    private String typedescript;
    private List<LessonLabel> labellist;
    /**
     * count is a boxed Integer and stays null until set, unlike the int type, which defaults to 0.
     */
    private Integer count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypedescript() {
        return typedescript;
    }

    public void setTypedescript(String typedescript) {
        this.typedescript = typedescript;
    }

    /**
     * Returns the stored list itself, which is null until setLabellist runs, so edits made through
     * it change this object.
     */
    public List<LessonLabel> getLabellist() {
        return labellist;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setLabellist(List<LessonLabel> labellist) {
        this.labellist = labellist;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "LessonType{" +
                "isSelect=" + isSelect +
                ", type=" + type +
                ", typedescript='" + typedescript + '\'' +
                ", labellist=" + labellist +
                ", count=" + count +
                '}';
    }
}
