/*
 * Extends BaseResult with one field, userinfo, which stays null until setUserinfo is called.
 */
package com.dalbevex.jingtong.user.domain;

import com.dalbevex.jingtong.base.domain.BaseResult;

/**
 * 登录、注册、修改密码接口返回的结果：状态、提示和用户信息
 */
public class LoginResult extends BaseResult {
    private UserInfo userinfo;

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
