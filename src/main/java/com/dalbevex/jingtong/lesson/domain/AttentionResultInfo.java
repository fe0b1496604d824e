/*
 * Serializable reply to a follow or unfollow request: a numeric status, a message, and the fid of
 * the favourites record.
 */
package com.dalbevex.jingtong.lesson.domain;

import java.io.Serializable;

/**
 * 关注（收藏）、取消关注的返回结果
 */
public class AttentionResultInfo implements Serializable {
    private int status;
    private String msg;
    private String fid;   //收藏表fid

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
