/*
 * Favourite or follow check result: a flag saying whether it is set, plus the record id used when
 * undoing it.
 */
package com.dalbevex.jingtong.aq.fragment.domain;

import java.io.Serializable;

/**
 * Describe: 是否收藏/关注的查询结果
 */
public class SFSCInfo implements Serializable {
    private String fid;//收藏（关注）记录编号，取消关注时用
    /**
     * A primitive int, so an unset value reads as 0, the same as not set.
     */
    private int sfsc;//1已收藏（关注）  0未

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public int getSfsc() {
        return sfsc;
    }

    public void setSfsc(int sfsc) {
        this.sfsc = sfsc;
    }
}
