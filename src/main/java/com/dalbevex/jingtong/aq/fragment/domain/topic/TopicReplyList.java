/*
 * Reply list for a topic comment: the replies plus a count. Both stay null until set, so check
 * them before use.
 */
package com.dalbevex.jingtong.aq.fragment.domain.topic;

import java.io.Serializable;
import java.util.List;

/**
 * 话题评论的回复列表
 */
public class TopicReplyList implements Serializable {
    private List<TopicReplyInfo> list;
    private Long count;

    public List<TopicReplyInfo> getList() {
        return list;
    }

    public void setList(List<TopicReplyInfo> list) {
        this.list = list;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }
}
