/*
 * Describes one selectable question type by its label number and label text, with an optional list
 * of subclasses. Each accessor reads or assigns its field directly.
 */
package com.dalbevex.jingtong.aq.fragment.domain;

import java.util.List;

/**
 * Describe: 问答主页提问类的                     弹出对话框的问题类型（data数据为list集合）
 */
public class QuestTypeInfo {
    private String labeldescript;//描述
    private int label;
    private List<QuestionSubclassInfo> subclassInfoList;


    public QuestTypeInfo() {
    }


    /**
     * Leaves subclassInfoList null, so it must be set before anything iterates it. The no-arg
     * constructor also leaves label at 0.
     */
    public QuestTypeInfo(String labeldescript, int label) {
        this.labeldescript = labeldescript;
        this.label = label;
    }

    public String getLabeldescript() {
        return labeldescript;
    }

    public void setLabeldescript(String labeldescript) {
        this.labeldescript = labeldescript;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public List<QuestionSubclassInfo> getSubclassInfoList() {
        return subclassInfoList;
    }

    public void setSubclassInfoList(List<QuestionSubclassInfo> subclassInfoList) {
        this.subclassInfoList = subclassInfoList;
    }

    @Override
    public String toString() {
        // Prints only the label text and number, so the subclass list never appears in this
        // output.
        return "QuestTypeInfo{" +
                "labeldescript='" + labeldescript + '\'' +
                ", label=" + label +
                '}';
    }
}
