/*
 * Serializable holder for two TopicInfo lists, list and talklist, plus an int count. Both lists
 * start null and count starts at 0, and nothing here ties count to the size of either list.
 */
package com.dalbevex.jingtong.aq.fragment.domain.topic;

import java.io.Serializable;
import java.util.List;

public class TopicInfoList implements Serializable {
    private List<TopicInfo> list;
    private List<TopicInfo> talklist;
    private int count ;

    public List<TopicInfo> getList() {
        return list;
    }

    public void setList(List<TopicInfo> list) {
        this.list = list;
    }

    public List<TopicInfo> getTalklist() {
        return talklist;
    }

    public void setTalklist(List<TopicInfo> talklist) {
        this.talklist = talklist;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
