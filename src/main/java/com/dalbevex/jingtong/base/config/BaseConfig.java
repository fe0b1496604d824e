package com.dalbevex.jingtong.base.config;

/**
 * 全局配置
 */
public class BaseConfig {
    /**
     * 接口服务器地址，由JingTongApplication从SharedPreferences_domain读取
     */
    public static String DOMAIN = "";
}
