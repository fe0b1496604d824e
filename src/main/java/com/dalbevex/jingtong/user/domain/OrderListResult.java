/*
 * Bundles a list of OrderInfo with a count and the server's current date, using plain getters and
 * setters and a toString that prints all three.
 */
package com.dalbevex.jingtong.user.domain;

import java.util.Date;
import java.util.List;

public class OrderListResult {
    private List<OrderInfo> orderlist;
    /**
     * An Integer, not an int, so it can be null; unboxing a null count into an int throws
     * NullPointerException. It is set independently of orderlist, so it need not equal the list
     * size.
     */
    private Integer count;

    private Date currentbjtime; // 服务器当前日期


    public List<OrderInfo> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<OrderInfo> orderlist) {
        this.orderlist = orderlist;

    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Date getCurrentbjtime() {
        return currentbjtime;
    }

    public void setCurrentbjtime(Date currentbjtime) {
        this.currentbjtime = currentbjtime;
    }

    @Override
    public String toString() {
        return "OrderListResult{" +
                "orderlist=" + orderlist +
                ", count=" + count +
                ", currentbjtime=" + currentbjtime +
                '}';
    }
}
