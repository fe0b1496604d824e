/*
 * Groups a list of CommentDetailInfo entries with an Integer count, a Date and a nested
 * CommentCount of three Integer totals, all through plain getters and setters. Every field is a
 * wrapper type or an object, so each starts as null rather than 0, and callers must check before
 * unboxing.
 */
package com.dalbevex.jingtong.lesson.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CommentAllInfo implements Serializable {

    private Integer count;
    private Date currentbjtime;
    private List<CommentDetailInfo> pjxxlist;
    private CommentCount ztpj;

    public List<CommentDetailInfo> getPjxxlist() {
        return pjxxlist;
    }

    public void setPjxxlist(List<CommentDetailInfo> pjxxlist) {
        this.pjxxlist = pjxxlist;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Date getCurrentbjtime() {
        return currentbjtime;
    }

    public void setCurrentbjtime(Date currentbjtime) {
        this.currentbjtime = currentbjtime;
    }

    public CommentCount getZtpj() {
        return ztpj;
    }

    public void setZtpj(CommentCount ztpj) {
        this.ztpj = ztpj;
    }


    /**
     * Non-static inner class, so each instance is tied to an enclosing CommentAllInfo and is
     * created as outer.new CommentCount(). Serializing an instance also serializes that outer
     * object through the hidden reference it holds.
     */
    public class CommentCount implements Serializable {
        private Integer bad;
        private Integer good;
        private Integer soso;

        public Integer getBad() {
            return bad;
        }

        public void setBad(Integer bad) {
            this.bad = bad;
        }

        public Integer getSoso() {
            return soso;
        }

        public void setSoso(Integer soso) {
            this.soso = soso;
        }

        public Integer getGood() {
            return good;
        }

        public void setGood(Integer good) {
            this.good = good;
        }
    }
}
