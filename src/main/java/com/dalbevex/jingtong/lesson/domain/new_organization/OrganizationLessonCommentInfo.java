/*
 * Serializable wrapper for an institution's lesson reviews. It holds a list of CommentBean, and
 * each review carries its own list of FjlistBean images. The nested classes are static, so each
 * one serializes without a reference to an enclosing object.
 */
package com.dalbevex.jingtong.lesson.domain.new_organization;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 机构的课程评价（/API/User/jgzypj）
 */
public class OrganizationLessonCommentInfo implements Serializable {
    /**
     * May be null when the reply has no list, so callers should check it before iterating.
     */
    private List<CommentBean> pjxxlist;

    public List<CommentBean> getPjxxlist() {
        return pjxxlist;
    }

    public void setPjxxlist(List<CommentBean> pjxxlist) {
        this.pjxxlist = pjxxlist;
    }

    public static class CommentBean implements Serializable {
        private String fid;
        /**
         * Only the value 1 is documented as anonymous, so treat any other value as a named review.
         */
        private int sfnm;//是否匿名 1匿名
        private String nickname;
        private String headpic;
        /**
         * A float, so ratings can be fractional, such as 4.5 stars.
         */
        private float pjxj;//评价星级
        private Date pjsj;//评价时间
        private String pjnr;//评价内容
        /**
         * Holds the institution's reply text, and this value is kept apart from the review text in
         * pjnr.
         */
        private String hfnr;//机构回复
        private List<FjlistBean> fjlist;//评价图片

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public int getSfnm() {
            return sfnm;
        }

        public void setSfnm(int sfnm) {
            this.sfnm = sfnm;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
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

        public String getHfnr() {
            return hfnr;
        }

        public void setHfnr(String hfnr) {
            this.hfnr = hfnr;
        }

        public List<FjlistBean> getFjlist() {
            return fjlist;
        }

        public void setFjlist(List<FjlistBean> fjlist) {
            this.fjlist = fjlist;
        }

        /**
         * One review image: its id and the address the picture is loaded from.
         */
        public static class FjlistBean implements Serializable {
            private String fid;
            private String url;

            public String getFid() {
                return fid;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
