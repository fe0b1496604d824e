/*
 * Share content configured in the background: title, content, image and a start/end Date pair
 * bounding when it applies. The class only holds data and never checks the time window itself.
 */
package com.dalbevex.jingtong.base.share.dialog.domian;

import java.util.Date;

/**
 * 后台设置的分享内容：在开始时间（kssj）与结束时间（jssj）之间有效
 */
public class ShareInfoFromBg {
    private String title;
    private String content;
    private String img;
    /**
     * CommonUtil.isDateBefore(kssj) and isDateAfter(jssj) can test this window against the current
     * time; both throw if the date is null.
     */
    private Date kssj;
    private Date jssj;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Date getKssj() {
        return kssj;
    }

    public void setKssj(Date kssj) {
        this.kssj = kssj;
    }

    public Date getJssj() {
        return jssj;
    }

    public void setJssj(Date jssj) {
        this.jssj = jssj;
    }
}
