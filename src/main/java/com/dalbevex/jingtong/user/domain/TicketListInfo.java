/*
 * Pairs the TicketInfo list with count, a separate boxed Long, so nothing ties count to
 * list.size() and either may be null.
 */
package com.dalbevex.jingtong.user.domain;

import java.util.List;

/**
 * 学费券列表（/API/Wdxfjb/wdxfj 的 info）
 */
public class TicketListInfo {
    private List<TicketInfo> list;
    private Long count;

    public List<TicketInfo> getList() {
        return list;
    }

    public void setList(List<TicketInfo> list) {
        this.list = list;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }
}
