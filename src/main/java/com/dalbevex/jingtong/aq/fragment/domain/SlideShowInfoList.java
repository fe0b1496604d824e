/*
 * Wraps a list of carousel entries in its single bannerlist field. The list is stored and returned
 * as given and may be null.
 */
package com.dalbevex.jingtong.aq.fragment.domain;

import java.util.List;

/**
 * Describe: 轮播实体类
 */
public class SlideShowInfoList {

    private List<SlideshowInfo> bannerlist;

    public List<SlideshowInfo> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<SlideshowInfo> bannerlist) {
        this.bannerlist = bannerlist;
    }
}
