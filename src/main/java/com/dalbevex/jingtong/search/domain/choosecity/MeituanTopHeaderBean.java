/*
 * Holds the text for the list's top header, fixed at construction since there is no setter.
 */
package com.dalbevex.jingtong.search.domain.choosecity;

/**
 * 城市列表顶部：当前定位城市
 */
public class MeituanTopHeaderBean {

    private String txt;//显示文字（定位城市名或“打开定位”）

    public MeituanTopHeaderBean(String txt) {
        this.txt = txt;
    }

    public String getTxt() {
        return txt;
    }
}
