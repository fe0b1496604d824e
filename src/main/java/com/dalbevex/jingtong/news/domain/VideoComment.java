/*
 * Holds one comment on a news entry with its author, like count, reply count, a list of replies
 * and whether this device has liked it. It is Serializable and nests VideoCommentReply objects,
 * which are Serializable as well.
 */
package com.dalbevex.jingtong.news.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 资讯评论
 */
public class VideoComment implements Serializable {
    private String fid;//评论编号
    private String nickname;//评论人昵称
    private String headpic;//评论人头像
    private String pjnr;//评论内容
    private Date pjsj;//评论时间
    /**
     * Integer, so it can be null, unlike VideoCommentReply's like count, which is an int
     * defaulting to 0.
     */
    private Integer dzcs;//点赞次数
    /**
     * No code here ties this count to the size of hflist, so neither should be derived from the
     * other.
     */
    private Integer hfsum;//回复条数
    private List<VideoCommentReply> hflist;//回复列表
    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean flag;//本机是否已点赞

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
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

    public Integer getDzcs() {
        return dzcs;
    }

    public void setDzcs(Integer dzcs) {
        this.dzcs = dzcs;
    }

    public Integer getHfsum() {
        return hfsum;
    }

    public void setHfsum(Integer hfsum) {
        this.hfsum = hfsum;
    }

    public List<VideoCommentReply> getHflist() {
        return hflist;
    }

    public void setHflist(List<VideoCommentReply> hflist) {
        this.hflist = hflist;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
