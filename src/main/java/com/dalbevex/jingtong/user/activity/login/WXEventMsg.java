/*
 * Value holder with no setters for a WeChat authorization result. It is posted on EventBus and
 * consumed by LoginActivity.eventResult, which checks errCode before using code.
 */
package com.dalbevex.jingtong.user.activity.login;

/**
 * 微信授权登录的结果：微信回调界面（wxapi.WXEntryActivity）通过 EventBus 发给登录界面
 */
public class WXEventMsg {
    private int errCode;/** 0 授权成功，其他为取消或失败 **/
    private String code;/** 授权码 **/

    public WXEventMsg(int errCode, String code) {
        this.errCode = errCode;
        this.code = code;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}
