/*
 * Holds three parallel 13-entry arrays for the news columns: index i gives the column's selected
 * state, its name and its type code. Only index 0 starts selected, and several columns share type
 * code 9.
 */
package com.dalbevex.jingtong.news.domain;

/**
 * 资讯栏目分类（资讯页各栏目）
 */
public class NewsTypeInfoForAllNews {
    //true为选中，false为非选中
    private boolean[] isSelect = new boolean[]{true, false, false, false, false, false, false,
            false, false, false, false, false, false};
    private String[] typeName = new String[]{"热门资讯", "视频微教", "艺多多", "口袋故事", "漫画彩虹国", "国漫季", "暖视频",
            "科学养珠", "图文资讯", "妈咪赛鲁班", "嘻游记", "苗苗说", "为父为母"};
    private int[] type = new int[]{98, 9, 9, 1, 2, 9, 9, 9, 6, 3, 4, 9, 5};

    /**
     * Returns the array itself, so a caller that flips an entry changes this object's selection
     * state.
     */
    public boolean[] getIsSelect() {
        return isSelect;
    }

    public String[] getTypeName() {
        return typeName;
    }

    public int[] getType() {
        return type;
    }
}
