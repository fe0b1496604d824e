/*
 * Holds one tag entry as three numeric codes, each paired with a description string, plus a string
 * fid and a selection flag. The class only stores and returns these values and prints them in
 * toString. Being Serializable, a whole instance can be written and read back through Java
 * serialization.
 */
package com.dalbevex.jingtong.lesson.domain;

import java.io.Serializable;

public class LessonTag implements Serializable {
    /**
     * Starts unselected, so a new instance reads false until setSelect is called.
     */
    private boolean isSelect = false;
    private String fid;
    private int tag;
    private String tagdescript;
    private int label;
    private String labeldescript;
    private int type;
    private String typedescript;

    /**
     * Because the getter is isSelect and the setter is setSelect, JavaBeans tooling sees a boolean
     * property named select, not isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTagdescript() {
        return tagdescript;
    }

    public void setTagdescript(String tagdescript) {
        this.tagdescript = tagdescript;
    }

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

    @Override
    public String toString() {
        // Prints every field and wraps the string values in single quotes; an unset string shows
        // as null inside them, for example fid='null'.
        return "LessonTag{" +
                "isSelect=" + isSelect +
                ", fid='" + fid + '\'' +
                ", tag=" + tag +
                ", tagdescript='" + tagdescript + '\'' +
                ", label=" + label +
                ", labeldescript='" + labeldescript + '\'' +
                ", type=" + type +
                ", typedescript='" + typedescript + '\'' +
                '}';
    }
}
