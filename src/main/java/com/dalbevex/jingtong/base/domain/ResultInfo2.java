/*
 * Reply holding only a UserInfo under the key userinfo. The getter returns null when it was never
 * set.
 */
package com.dalbevex.jingtong.base.domain;

import com.dalbevex.jingtong.user.domain.UserInfo;

import java.io.Serializable;

/**
 * 接口返回的个人信息（绑定手机号等）
 */
public class ResultInfo2 implements Serializable {
    private UserInfo userinfo;

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
