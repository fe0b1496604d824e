/*
 * Holds one reply under a comment, with replier, avatar, text, time and like count, as a
 * serializable data object.
 */
package com.dalbevex.jingtong.news.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 资讯评论的回复
 */
public class VideoCommentReply implements Serializable {
    private String pjr;//回复人
    private String headpic;//回复人头像
    private String pjnr;//回复内容
    private Date pjsj;//回复时间
    /**
     * A primitive int, so a reply whose count was never set reads 0 likes rather than null.
     */
    private int dzcs;//点赞次数

    public String getPjr() {
        return pjr;
    }

    public void setPjr(String pjr) {
        this.pjr = pjr;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getPjnr() {
        return pjnr;
    }

    public void setPjnr(String pjnr) {
        this.pjnr = pjnr;
    }

    public Date getPjsj() {
        return pjsj;
    }

    public void setPjsj(Date pjsj) {
        this.pjsj = pjsj;
    }

    public int getDzcs() {
        return dzcs;
    }

    public void setDzcs(int dzcs) {
        this.dzcs = dzcs;
    }
}
