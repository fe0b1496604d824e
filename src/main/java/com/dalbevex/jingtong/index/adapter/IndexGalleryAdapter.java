package com.dalbevex.jingtong.index.adapter;

/**
 * 首页画廊的适配器：IndexFragment2 只留着它的字段 galleryAdapter，没有再用它（首页轮播改用了 MZBannerView），
 * 所以这里没有成员
 */
public class IndexGalleryAdapter {
}
