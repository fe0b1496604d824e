/*
 * Pairs one common-problem entry's int type and question text with its NormalProblemAnswerInfo. It
 * has plain accessors, and its toString embeds the nested answer's toString.
 */
package com.dalbevex.jingtong.user.domain;

public class NormalProblemInfo {
    private int type;   // 常见问题条目类型

    private String quest_descript;

    /**
     * May be null until set; toString then prints answerInfo=null instead of failing.
     */
    private NormalProblemAnswerInfo answerInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQuest_descript() {
        return quest_descript;
    }

    public void setQuest_descript(String quest_descript) {
        this.quest_descript = quest_descript;
    }

    public NormalProblemAnswerInfo getAnswerInfo() {
        return answerInfo;
    }

    public void setAnswerInfo(NormalProblemAnswerInfo answerInfo) {
        this.answerInfo = answerInfo;
    }

    @Override
    public String toString() {
        return "NormalProblemInfo{" +
                "type=" + type +
                ", quest_descript='" + quest_descript + '\'' +
                ", answerInfo=" + answerInfo +
                '}';
    }
}
