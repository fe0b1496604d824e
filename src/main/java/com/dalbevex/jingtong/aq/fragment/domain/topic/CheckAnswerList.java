/*
 * Serializable wrapper around one list of CheckAnswerInfo in hdlist, which stays null until
 * setHdlist is called.
 */
package com.dalbevex.jingtong.aq.fragment.domain.topic;

import java.io.Serializable;
import java.util.List;

/**
 * 回答
 */
public class CheckAnswerList implements Serializable {

    private List<CheckAnswerInfo> hdlist;


    public List<CheckAnswerInfo> getHdlist() {
        return hdlist;
    }

    public void setHdlist(List<CheckAnswerInfo> hdlist) {
        this.hdlist = hdlist;
    }
}
