/*
 * Holds one record with a fid, the pjxxfid it points to, a url, a Date createtime, a userfid and
 * an Integer type, exposed only through getters and setters. It shares field names with
 * CommentReplyInfo, minus pjnr and pjr, but keeps createtime as a Date, so values moving between
 * the two need converting.
 */
package com.dalbevex.jingtong.lesson.domain;

import java.io.Serializable;
import java.util.Date;

public class KCCommnetPictureInfo implements Serializable {

    private String fid;
    private String pjxxfid;
    private String url;
    /**
     * The Date is stored and returned as the same mutable object, not a copy.
     */
    private Date createtime;
    private String userfid;
    private Integer type;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getPjxxfid() {
        return pjxxfid;
    }

    public void setPjxxfid(String pjxxfid) {
        this.pjxxfid = pjxxfid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
