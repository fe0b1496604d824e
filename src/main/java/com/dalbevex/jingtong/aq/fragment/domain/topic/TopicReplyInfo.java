/*
 * Mutable serializable bean for one reply record. It can be built empty through the no-argument
 * constructor and then filled by setters, or built in one step through the nine-argument
 * constructor. Fields are stored exactly as passed, with no copying or checks.
 */
package com.dalbevex.jingtong.aq.fragment.domain.topic;

import java.io.Serializable;
import java.util.Date;

public class TopicReplyInfo implements Serializable {
    private String nickname ;
    private String headpic ;
    private String fid ;
    private String plfid ;
    private String content ;
    private Date createtime ;
    private String userfid ;
    private Integer hfcount ;
    /**
     * hflist is a single String rather than a collection, and hfcount is a separate nullable
     * Integer that nothing here keeps consistent with hflist.
     */
    private String hflist ;

    /**
     * Leaves every field null, and the setters then fill them in one at a time.
     */
    public TopicReplyInfo() {
    }

    /**
     * Arguments are positional and seven of them are Strings, so swapping two of them, for example
     * fid and plfid, still compiles and silently stores each value in the wrong field.
     */
    public TopicReplyInfo(String nickname, String headpic, String fid, String plfid,
                          String content, Date createtime, String userfid, Integer hfcount,
                          String hflist) {
        this.nickname = nickname;
        this.headpic = headpic;
        this.fid = fid;
        this.plfid = plfid;
        this.content = content;
        this.createtime = createtime;
        this.userfid = userfid;
        this.hfcount = hfcount;
        this.hflist = hflist;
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

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getPlfid() {
        return plfid;
    }

    public void setPlfid(String plfid) {
        this.plfid = plfid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public String getUserfid() {
        return userfid;
    }

    public void setUserfid(String userfid) {
        this.userfid = userfid;
    }

    public Integer getHfcount() {
        return hfcount;
    }

    public void setHfcount(Integer hfcount) {
        this.hfcount = hfcount;
    }

    public String getHflist() {
        return hflist;
    }

    public void setHflist(String hflist) {
        this.hflist = hflist;
    }
}
