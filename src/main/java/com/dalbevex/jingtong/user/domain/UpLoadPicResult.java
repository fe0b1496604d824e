/*
 * Extends BaseResult with one String field, picurl, which stays null until set; nothing checks
 * that it is a valid URL.
 */
package com.dalbevex.jingtong.user.domain;

import com.dalbevex.jingtong.base.domain.BaseResult;

/**
 * 上传图片（头像、评价、反馈图片）接口返回的结果，picurl 为图片地址
 */
public class UpLoadPicResult extends BaseResult {
    private String picurl;

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
