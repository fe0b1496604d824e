/*
 * Reports whether a URL contains any entry of the adBlockUrl string array resource as a substring.
 */
package com.dalbevex.jingtong.base.util;

import android.content.Context;

import com.dalbevex.jingtong.R;

/**
 * 网页广告过滤
 */
public class ADFilterTool {

    /**
     * 请求地址是否为广告地址（res/values/h1.xml中的adBlockUrl）
     */
    public static boolean hasAd(Context context, String url) {
        // The array is reloaded on every call; an empty array yields false, and a null url throws
        // on contains.
        String[] adUrls = context.getResources().getStringArray(R.array.adBlockUrl);
        for (String adUrl : adUrls) {
            if (url.contains(adUrl)) {
                return true;
            }
        }
        return false;
    }
}
