/*
 * Serializable holder that groups one AQMainInfo, one string and four lists (Banner, NewsListItem,
 * LessonType and Advertising) into a single object, reached through plain getters and setters.
 */
package com.dalbevex.jingtong.index.domain;

import com.dalbevex.jingtong.aq.fragment.domain.AQMainInfo;
import com.dalbevex.jingtong.base.domain.Banner;
import com.dalbevex.jingtong.lesson.domain.LessonType;
import com.dalbevex.jingtong.news.domain.NewsListItem;

import java.io.Serializable;
import java.util.List;

public class IndexInitInfo implements Serializable {

    /**
     * Java serialization of this object also writes wenda and every list element, so those types
     * must be serializable too, or writeObject throws NotSerializableException.
     */
    private AQMainInfo wenda;
    private String yishu;
    /**
     * Each setter stores the caller's list itself, not a copy, so later changes to that list show
     * through the getter. Every field stays null until it is set.
     */
    private List<Banner> banner;
    private List<NewsListItem> tuijian;
    private List<LessonType> typelist;
    private List<Advertising> adlist;//广告列表


    public AQMainInfo getWenda() {
        return wenda;
    }

    public void setWenda(AQMainInfo wenda) {
        this.wenda = wenda;
    }

    public String getYishu() {
        return yishu;
    }

    public void setYishu(String yishu) {
        this.yishu = yishu;
    }

    public List<Banner> getBanner() {
        return banner;
    }

    public void setBanner(List<Banner> banner) {
        this.banner = banner;
    }

    public List<NewsListItem> getTuijian() {
        return tuijian;
    }

    public void setTuijian(List<NewsListItem> tuijian) {
        this.tuijian = tuijian;
    }

    public List<LessonType> getTypelist() {
        return typelist;
    }

    public void setTypelist(List<LessonType> typelist) {
        this.typelist = typelist;
    }

    public List<Advertising> getAdlist() {
        return adlist;
    }

    public void setAdlist(List<Advertising> adlist) {
        this.adlist = adlist;
    }

}
