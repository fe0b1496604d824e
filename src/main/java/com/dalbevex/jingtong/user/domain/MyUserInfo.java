/*
 * Generic result: userinfo holds whatever T the caller binds, with no checks, and stays null until
 * set.
 */
package com.dalbevex.jingtong.user.domain;

import com.dalbevex.jingtong.base.domain.BaseResult;

/**
 * 获取个人信息接口返回的结果，userinfo 为个人资料
 */
public class MyUserInfo<T> extends BaseResult {
    private T userinfo;

    public T getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(T userinfo) {
        this.userinfo = userinfo;
    }
}
