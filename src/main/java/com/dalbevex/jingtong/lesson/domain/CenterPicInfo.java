/*
 * Serializable pair of an id and a picture address, as loaded by the image preview and grid
 * adapters.
 */
package com.dalbevex.jingtong.lesson.domain;

import java.io.Serializable;

/**
 * 机构的中心风采图片
 */
public class CenterPicInfo implements Serializable {
    private String fid;
    private String pic;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
