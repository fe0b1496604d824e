/*
 * Mutable, Serializable bean for one message entry, with no logic or checks; setters store
 * references as given, and every field starts null.
 */
package com.dalbevex.jingtong.user.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 我的消息的一条（/API/Wdxx/wdqb、gzwd、hfwd、wdqt）
 */
public class MessageInfo implements Serializable {
    private String fid;
    private String userfid;
    private String typedescript;// 消息类型（标题）
    private String title;
    private String content;
    private String nickname;// 回复人
    /**
     * Because sfnm is a boxed Integer, it can be null when the flag is missing; comparing it to an
     * int literal unboxes it and throws NullPointerException in that case.
     */
    private Integer sfnm;// 是否匿名
    /**
     * createtime is a mutable java.util.Date, and the getter returns the stored object itself, so
     * changing that object changes this message.
     */
    private Date createtime;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getUserfid() {
        return userfid;
    }

    public void setUserfid(String userfid) {
        this.userfid = userfid;
    }

    public String getTypedescript() {
        return typedescript;
    }

    public void setTypedescript(String typedescript) {
        this.typedescript = typedescript;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getSfnm() {
        return sfnm;
    }

    public void setSfnm(Integer sfnm) {
        this.sfnm = sfnm;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }
}
