/*
 * Serializable bean of nine profile strings, from address parts to nickname and sex, each with a
 * getter and setter that store or return the value unchanged. It has no toString and does no
 * validation, so unset fields stay null.
 */
package com.dalbevex.jingtong.user.domain;

import java.io.Serializable;

public class UserAfterChangeInfo implements Serializable {

    private String addressdescript;/** 联系地址 **/
    private String city;/** 市 **/
    private String headpic;/** 头像 **/
    private String nianji;/** 年级 **/
    private String nickname;/** 用户昵称 **/
    private String province;/** 省 **/
    private String sex;/** 性别 **/
    private String town;/** 镇 **/
    private String xxjd;/** 学习阶段 **/

    /**
     * The setters for seven fields come first and their getters after, while nickname and sex keep
     * their accessor pairs at the end. All of them only assign or return the field.
     */
    public void setAddressdescript(String addressdescript){
        this.addressdescript = addressdescript;
    }
    public void setCity(String city){
        this.city = city;
    }
    public void setHeadpic(String headpic){
        this.headpic = headpic;
    }
    public void setNianji(String nianji){
        this.nianji = nianji;
    }
    public void setProvince(String province){
        this.province = province;
    }
    public void setTown(String town){
        this.town = town;
    }
    public void setXxjd(String xxjd){
        this.xxjd = xxjd;
    }
    public String getAddressdescript(){
        return addressdescript;
    }
    public String getCity(){
        return city;
    }
    public String getHeadpic(){
        return headpic;
    }
    public String getNianji(){
        return nianji;
    }
    public String getProvince(){
        return province;
    }
    public String getTown(){
        return town;
    }
    public String getXxjd(){
        return xxjd;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
