/*
 * Serializable bean describing one lesson label: numeric label and type codes with their display
 * text, a list of LessonTag entries, and a selection flag. Fields are set and read only through
 * plain accessors, and toString prints them all.
 */
package com.dalbevex.jingtong.lesson.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 课程标签
 */
public class LessonLabel implements Serializable {
    private int label;     // 1.热门 2.地区3.兴趣4.全年龄
    private String labeldescript; //标签
    private int type;   // 1：班型，2：模式，3：等级，4：适合年龄，5：上课方式，6：所在区域
    private String typedescript;//班型，模式，等级
    /**
     * The setter stores the given list reference as is, so the caller and this label share one
     * list; it stays null until setTaglist is called.
     */
    private List<LessonTag> taglist;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Starts false, so a newly built label reads as unselected until setSelect changes it.
     */
    private boolean isSelect = false;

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

    public List<LessonTag> getTaglist() {
        return taglist;
    }

    public void setTaglist(List<LessonTag> taglist) {
        this.taglist = taglist;
    }

    @Override
    public String toString() {
        // A null taglist or description prints as the text "null".
        return "LessonLabel{" +
                 "isSelect="+isSelect+
                ", label=" + label +
                ", labeldescript='" + labeldescript + '\'' +
                ", type=" + type +
                ", typedescript='" + typedescript + '\'' +
                ", taglist=" + taglist +
                '}';
    }
}
