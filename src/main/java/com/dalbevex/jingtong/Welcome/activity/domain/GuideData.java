/*
 * Serializable holder for one guide resource, a url plus its sequence number, with unchecked
 * accessors; url starts null and xuhao 0.
 */
package com.dalbevex.jingtong.Welcome.activity.domain;

import java.io.Serializable;

public class GuideData implements Serializable {
    private String url;//资源地址

    private int xuhao;//资源序号

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getXuhao() {
        return xuhao;
    }

    public void setXuhao(int xuhao) {
        this.xuhao = xuhao;
    }
}
