/*
 * Serializable student record with id, name, age, mobile number and a selection flag. Age is a
 * String, so it is shown as it arrives.
 */
package com.dalbevex.jingtong.lesson.domain.new_lesson;

import java.io.Serializable;

/**
 * 学员信息
 */
public class XyxxBean implements Serializable {
    private String fid;       //学员fid
    private String name;      //姓名
    private String age;       //年龄
    private String mobile;    //手机号码
    /**
     * Starts false on each new object and is changed only through setClick. It marks selection in
     * the app.
     */
    private boolean isClick = false; //是否选中

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
