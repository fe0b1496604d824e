/*
 * Serializable carrier that pairs an int type and an int label with their String descriptions. It
 * is built either through the four-argument constructor or empty and then filled by setters.
 */
package com.dalbevex.jingtong.aq.fragment.event;

import java.io.Serializable;

public class EventMsg implements Serializable {
    private String typedescript;
    private int type;
    private int label;
    private String labeldescript;

    /**
     * The argument order is typedescript, type, label, labeldescript, so passing the two ints in
     * swapped order still compiles and stores each in the wrong field.
     */
    public EventMsg(String typedescript, int type, int label, String labeldescript) {
        this.typedescript = typedescript;
        this.type = type;
        this.label = label;
        this.labeldescript = labeldescript;
    }

    /**
     * Leaves type and label at 0 and both descriptions null, so a stored 0 cannot be told apart
     * from a value that was never set.
     */
    public EventMsg() {
    }

    public String getTypedescript() {
        return typedescript;
    }

    public void setTypedescript(String typedescript) {
        this.typedescript = typedescript;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    /**
     * The ints print unquoted and the descriptions quoted, so type 2 and label 5 appear as ",
     * type=2, label=5".
     */
    @Override
    public String toString() {
        return "EventMsg{" +
                "typedescript='" + typedescript + '\'' +
                ", type=" + type +
                ", label=" + label +
                ", labeldescript='" + labeldescript + '\'' +
                '}';
    }
}
