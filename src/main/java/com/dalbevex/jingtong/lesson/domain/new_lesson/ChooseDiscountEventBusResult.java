/*
 * Carries a single discountFid string and, unlike its neighbours, does not implement Serializable.
 */
package com.dalbevex.jingtong.lesson.domain.new_lesson;

public class ChooseDiscountEventBusResult{

    private String discountFid;

    public String getDiscountFid() {
        return discountFid;
    }

    public void setDiscountFid(String discountFid) {
        this.discountFid = discountFid;
    }
}
