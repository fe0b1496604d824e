/*
 * Bundles one question's detail (wtxq) with its list of answer rows (hdlist) as a serializable
 * pair. Both references are stored and returned as given, and either stays null until set.
 */
package com.dalbevex.jingtong.aq.fragment.domain;

import java.io.Serializable;
import java.util.List;

public class AnswerDetailsInfo implements Serializable{
       private List<AQMainListInfo> hdlist;
       private AQMainInfo wtxq;

    public List<AQMainListInfo> getHdlist() {
        return hdlist;
    }

    public void setHdlist(List<AQMainListInfo> hdlist) {
        this.hdlist = hdlist;
    }

    public AQMainInfo getWtxq() {
        return wtxq;
    }

    public void setWtxq(AQMainInfo wtxq) {
        this.wtxq = wtxq;
    }

    @Override
    public String toString() {
        return "AnswerDetailsInfo{" +
                "hdlist=" + hdlist +
                ", wtxq=" + wtxq +
                '}';
    }
}
