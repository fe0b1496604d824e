/*
 * Activity-detail reply: everything ResultInfo holds (status, message, payload and count) plus the
 * server's current time as a Date.
 */
package com.dalbevex.jingtong.activties.domain;

import com.dalbevex.jingtong.base.domain.ResultInfo;

import java.util.Date;

/**
 * 活动详情接口（/API/Groupb/newhdxq）的返回：活动信息外加服务器当前时间（用于活动倒计时）
 */
public class ActivitiesInfoVo<T> extends ResultInfo<T> {
    private Date currentbjtime;

    public Date getCurrentbjtime() {
        return currentbjtime;
    }

    public void setCurrentbjtime(Date currentbjtime) {
        this.currentbjtime = currentbjtime;
    }
}
