/*
 * Mutable, Serializable bean with no logic; setters store values as given. sessionid is an
 * ordinary non-transient field, so it is written as plain text in any serialized copy.
 */
package com.dalbevex.jingtong.user.domain;

import java.io.Serializable;

/**
 * 登录、注册、绑定手机后接口返回的用户信息
 */
public class UserInfo implements Serializable {
    private String fid;/** 用户id **/
    private String sessionid;/** 会话id **/
    private String mobile;/** 手机号 **/
    private String nickname;/** 昵称 **/
    private String username;/** 姓名 **/
    private String headpic;/** 头像 **/
    /**
     * sfszmm is a primitive int, so a user object built without this field reads 0, which means no
     * password set under the rule on this field.
     */
    private int sfszmm;/** 是否设置了密码 0未设置 1已设置 **/

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public int getSfszmm() {
        return sfszmm;
    }

    public void setSfszmm(int sfszmm) {
        this.sfszmm = sfszmm;
    }
}
