/*
 * Serializable carrier of four String fields, type, typedescript, label and labeldescript, each
 * with a getter and setter. EventMsg holds type and label as int, while this class keeps them as
 * text, so moving values between the two needs explicit parsing or formatting.
 */
package com.dalbevex.jingtong.aq.fragment.event;

import java.io.Serializable;

public class ClassifyEvent implements Serializable {
    private String type ;
    private String typedescript ;
    private String label ;
    private String labeldescript ;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTypedescript() {
        return typedescript;
    }

    public void setTypedescript(String typedescript) {
        this.typedescript = typedescript;
    }

    public String getLabeldescript() {
        return labeldescript;
    }

    public void setLabeldescript(String labeldescript) {
        this.labeldescript = labeldescript;
    }

    /**
     * Fields print in declaration order, which differs from the order of the accessors above, and
     * a null field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "ClassifyEvent{" +
                "type='" + type + '\'' +
                ", typedescript='" + typedescript + '\'' +
                ", label='" + label + '\'' +
                ", labeldescript='" + labeldescript + '\'' +
                '}';
    }
}
