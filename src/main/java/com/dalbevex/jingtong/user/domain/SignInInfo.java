/*
 * Bean with no logic or checks; type is a String, so a code such as 1 for sign-in is compared as
 * text, for example "1".equals(getType()).
 */
package com.dalbevex.jingtong.user.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 签到（彩虹币）记录的一条（/API/Jfmxb/qdy 的 list）
 */
public class SignInInfo implements Serializable {
    private String type;// 1 签到 2 分享有礼 3 提问 4 回答问题 5 邀请注册 6 彩虹币体验券购买
    /**
     * jfnum holds the coin amount as text, unlike IntegralDetailInfo, whose jfnum is an Integer;
     * converting it with Integer.parseInt throws on null or non-digits.
     */
    private String jfnum;// 彩虹币
    private String descript;
    private Date createtime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJfnum() {
        return jfnum;
    }

    public void setJfnum(String jfnum) {
        this.jfnum = jfnum;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }
}
