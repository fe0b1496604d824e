/*
 * Holds one organization search result: identity, avatar, type labels, location parts, distance,
 * three certification flags and a nested list of its courses. Every field is a plain property with
 * a getter and setter, and both this class and its nested KclistBean are Serializable so a result
 * can be passed on whole. The flags are ints where 1 means yes, so an unset flag reads 0.
 */
package com.dalbevex.jingtong.search.domain.organization;

import java.io.Serializable;
import java.util.List;

/**
 * 机构搜索结果（/API/User/newsearchjg）
 */
public class SearchOrganizationBean implements Serializable {

    private String fid;//机构fid
    private String headpic;//机构头像
    private String nickname;//机构名称
    /**
     * A list, so one organization can carry several type labels; it may be null.
     */
    private List<String> typedescript;//机构类型描述
    private String province;//省
    private String city;//市
    private String town;//区
    /**
     * Text, not a number; convert before sorting or formatting, and expect null or non-numeric
     * input.
     */
    private String howfar;//距离（米）
    /**
     * Test against 1, the value that marks a certified flag, rather than treating any non-zero
     * value as true.
     */
    private int jyxk;//教育许可认证 1：已认证
    private int yyzz;//营业执照认证 1：已认证
    private int kbjg;//靠谱机构 1：是
    /**
     * May be null or empty for an organization without courses.
     */
    private List<KclistBean> kclist;//机构课程

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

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

    public List<String> getTypedescript() {
        return typedescript;
    }

    public void setTypedescript(List<String> typedescript) {
        this.typedescript = typedescript;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getHowfar() {
        return howfar;
    }

    public void setHowfar(String howfar) {
        this.howfar = howfar;
    }

    public int getJyxk() {
        return jyxk;
    }

    public void setJyxk(int jyxk) {
        this.jyxk = jyxk;
    }

    public int getYyzz() {
        return yyzz;
    }

    public void setYyzz(int yyzz) {
        this.yyzz = yyzz;
    }

    public int getKbjg() {
        return kbjg;
    }

    public void setKbjg(int kbjg) {
        this.kbjg = kbjg;
    }

    public List<KclistBean> getKclist() {
        return kclist;
    }

    public void setKclist(List<KclistBean> kclist) {
        this.kclist = kclist;
    }

    /**
     * 机构的课程
     */
    public static class KclistBean implements Serializable {
        private String fid;//课程fid
        private String banner;//课程图片
        private String kcname;//课程名称
        /**
         * Price kept as a string; parse it before any arithmetic.
         */
        private String kcjg;//课程价格

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getKcname() {
            return kcname;
        }

        public void setKcname(String kcname) {
            this.kcname = kcname;
        }

        public String getKcjg() {
            return kcjg;
        }

        public void setKcjg(String kcjg) {
            this.kcjg = kcjg;
        }
    }
}
