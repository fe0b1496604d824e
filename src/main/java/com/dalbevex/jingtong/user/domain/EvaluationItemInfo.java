/*
 * Holds one review entry and, in the nested HflistBean, a single reply, with no checks or logic
 * beyond storing and returning values. Both classes implement Serializable and have no transient
 * fields, so serializing an entry also writes its reply and every picture in fjlist. That fails
 * with NotSerializableException if an element's class is not serializable.
 */
package com.dalbevex.jingtong.user.domain;

import com.dalbevex.jingtong.lesson.domain.KCCommnetPictureInfo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 课程评价的一条（/API/Pjxxb/zjply 的 pjlist）：首次评论或追评，带图片与机构回复
 */
public class EvaluationItemInfo implements Serializable {
    /**
     * pjlx is a primitive int, so an entry whose type was never set reads 0, which by the rule on
     * this field counts as a follow-up rather than a first review.
     */
    private int pjlx;// 评论类型 1 首次评论 其他 追评
    private float pjxj;// 评价星级
    private Date pjsj;// 评价时间
    private String pjnr;// 评价内容
    private List<KCCommnetPictureInfo> fjlist;// 评价图片
    /**
     * hflist holds one HflistBean, not a collection, so an entry carries at most one reply, and it
     * stays null when none was set.
     */
    private HflistBean hflist;// 机构回复

    public int getPjlx() {
        return pjlx;
    }

    public void setPjlx(int pjlx) {
        this.pjlx = pjlx;
    }

    public float getPjxj() {
        return pjxj;
    }

    public void setPjxj(float pjxj) {
        this.pjxj = pjxj;
    }

    public Date getPjsj() {
        return pjsj;
    }

    public void setPjsj(Date pjsj) {
        this.pjsj = pjsj;
    }

    public String getPjnr() {
        return pjnr;
    }

    public void setPjnr(String pjnr) {
        this.pjnr = pjnr;
    }

    public List<KCCommnetPictureInfo> getFjlist() {
        return fjlist;
    }

    public void setFjlist(List<KCCommnetPictureInfo> fjlist) {
        this.fjlist = fjlist;
    }

    public HflistBean getHflist() {
        return hflist;
    }

    public void setHflist(HflistBean hflist) {
        this.hflist = hflist;
    }

    public static class HflistBean implements Serializable {
        private String hfr;// 回复人
        private Date hfsj;// 回复时间
        private String hfnr;// 回复内容

        public String getHfr() {
            return hfr;
        }

        public void setHfr(String hfr) {
            this.hfr = hfr;
        }

        public Date getHfsj() {
            return hfsj;
        }

        public void setHfsj(Date hfsj) {
            this.hfsj = hfsj;
        }

        public String getHfnr() {
            return hfnr;
        }

        public void setHfnr(String hfnr) {
            this.hfnr = hfnr;
        }
    }
}
