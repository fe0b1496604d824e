/*
 * Pairs a feedback text with a selected flag; the no-argument constructor leaves it unselected
 * with null text, while the two-argument one sets both.
 */
package com.dalbevex.jingtong.user.domain;

public class FeedBackEntity {

    /**
     * 是否选中该小题
     */
    private boolean isCheck;

    /**
     * 意见反馈
     */
    private String feedback;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public FeedBackEntity() {
    }

    public FeedBackEntity(boolean isCheck, String feedback) {
        this.isCheck = isCheck;
        this.feedback = feedback;
    }
}
