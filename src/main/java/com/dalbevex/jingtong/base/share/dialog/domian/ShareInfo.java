/*
 * Value object for one share: business id, title, content, link and a relative banner path. It is
 * filled either by the five-argument constructor or by the empty constructor plus setters.
 */
package com.dalbevex.jingtong.base.share.dialog.domian;

/**
 * 分享内容
 */
public class ShareInfo {
    //业务id
    private String fid;
    private String title;
    private String content;
    //分享链接
    private String url;
    //分享图片（相对路径）
    private String banner;

    /**
     * Leaves every field null; fid and url have no setters, so they stay null unless the
     * five-argument constructor is used.
     */
    public ShareInfo() {
    }

    /**
     * Arguments are stored as given, with no null or format checks.
     */
    public ShareInfo(String fid, String title, String content, String url, String banner) {
        this.fid = fid;
        this.title = title;
        this.content = content;
        this.url = url;
        this.banner = banner;
    }

    public String getFid() {
        return fid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
