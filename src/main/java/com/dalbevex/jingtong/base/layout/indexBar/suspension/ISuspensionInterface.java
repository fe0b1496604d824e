package com.dalbevex.jingtong.base.layout.indexBar.suspension;

/**
 * 需要支持吸顶功能的bean需要实现这个接口
 */

public interface ISuspensionInterface {
    /**
     * 是否需要显示
     */
    boolean isShowSuspension();

    /**
     * 获得悬浮栏显示的内容
     */
    String getSuspensionTag();

}
