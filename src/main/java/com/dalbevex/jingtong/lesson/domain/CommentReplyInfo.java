/*
 * Holds one reply entry as text and identifier fields plus an Integer type, with a getter and
 * setter for each and no other logic. It links to another record only through the String in
 * pjxxfid, not through an object reference, so callers must resolve that link themselves.
 */
package com.dalbevex.jingtong.lesson.domain;

import java.io.Serializable;

public class CommentReplyInfo implements Serializable {

    private String pjnr;             //评价内容
    private String pjr;              //评价人
    private String fid;
    private String pjxxfid;          //所属评价信息fid
    /**
     * Boxed Integer, so it is null until set. Unboxing it in that state, for example in a switch
     * or an int assignment, throws NullPointerException.
     */
    private Integer type;            //0文字 1图片 2视频
    private String url;                  //路径
    /**
     * createtime is text here, whereas KCCommnetPictureInfo keeps its createtime as a Date.
     */
    private String createtime;

    private String userfid;

    public String getPjnr() {
        return pjnr;
    }

    public void setPjnr(String pjnr) {
        this.pjnr = pjnr;
    }

    public String getPjr() {
        return pjr;
    }

    public void setPjr(String pjr) {
        this.pjr = pjr;
    }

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUserfid() {
        return userfid;
    }

    public void setUserfid(String userfid) {
        this.userfid = userfid;
    }
}
