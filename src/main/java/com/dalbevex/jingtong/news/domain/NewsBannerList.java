/*
 * Wraps the list of carousel slides; the list is null until set.
 */
package com.dalbevex.jingtong.news.domain;

import java.util.List;

/**
 * 资讯轮播图列表
 */
public class NewsBannerList {
    private List<NewsBannerInfo> bannerlist;

    public List<NewsBannerInfo> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<NewsBannerInfo> bannerlist) {
        this.bannerlist = bannerlist;
    }
}
