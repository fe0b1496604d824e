/*
 * Holds the news category filter as parallel arrays of fourteen entries, where one index gives a
 * tab's selection flag, display name, type code and label code; index 0 starts selected.
 */
package com.dalbevex.jingtong.search.domain.news;

import java.io.Serializable;

public class NewsTypeInfo implements Serializable {
    //true为选中，false为非选中
    private boolean[] isSelect = new boolean[]{true, false, false, false, false, false,
            false, false, false, false, false, false, false, false};
    private String[] typeName = new String[]{"全部", "热门资讯", "视频微教", "艺多多", "口袋故事", "漫话彩虹国", "国漫季"
            , "暖视频", "科学养珠", "喵爸荐影", "妈咪赛鲁班", "嘻游记", "苗苗说", "为父为母"};
    /**
     * Several entries share type 9 and differ only by label, e.g. index 3 is type 9 with label 1
     * while index 8 is type 9 with label 2.
     */
    private int[] type = new int[]{0, 98, 9, 9, 1, 2, 9, 9, 9, 9, 3, 4, 9, 5};
    private int[] label = new int[]{0, 0, 0, 1, 0, 0, 5, 6, 2, 3, 0, 0, 4, 0};

    public boolean[] getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean[] isSelect) {
        this.isSelect = isSelect;
    }

    public String[] getTypeName() {
        return typeName;
    }

    public int[] getLabel() {
        return label;
    }

    public void setLabel(int[] label) {
        this.label = label;
    }

    public void setTypeName(String[] typeName) {
        this.typeName = typeName;
    }

    public int[] getType() {
        return type;
    }

    public void setType(int[] type) {
        this.type = type;
    }
}
