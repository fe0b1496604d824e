/*
 * Mutable, Serializable bean describing one fan, with no logic or checks.
 */
package com.dalbevex.jingtong.user.domain;

import java.io.Serializable;

/**
 * 我的粉丝的一位（/API/Wdsc/wdfs）
 */
public class MyFansInfo implements Serializable {
    private String headpic;
    private String nickname;
    private String descript;// 个人介绍
    private Integer usertype;
    /**
     * type is a primitive int, so a fan built without it reads 0, which matches none of the three
     * listed identities; usertype is a separate boxed field that may be null.
     */
    private int type;// 身份 1 家长 2 老师 3 机构

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public Integer getUsertype() {
        return usertype;
    }

    public void setUsertype(Integer usertype) {
        this.usertype = usertype;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
