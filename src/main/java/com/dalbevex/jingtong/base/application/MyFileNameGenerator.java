/*
 * Names each cached video file with the URL's videoId query parameter plus ".mp4"; a URL without
 * that parameter yields "null.mp4".
 */
package com.dalbevex.jingtong.base.application;

import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

public class MyFileNameGenerator implements FileNameGenerator {
    public MyFileNameGenerator() {
    }

    public String generate(String url) {
        Uri uri = Uri.parse(url);
        String videoId = uri.getQueryParameter("videoId");
        return videoId+".mp4";
    }
}
