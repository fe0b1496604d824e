/*
 * Download record for an install package. id, url and fileName are fixed at construction, while
 * length and finished have setters for later updates.
 */
package com.dalbevex.jingtong.base.domain;

import java.io.Serializable;

/**
 * 下载的安装包信息
 */
public class FileInfo implements Serializable {
    private int id;
    private String url;
    private String fileName;
    private long length;
    private int finished;

    /**
     * There is no empty constructor, so every instance needs all five values up front.
     */
    public FileInfo(int id, String url, String fileName, long length, int finished) {
        this.id = id;
        this.url = url;
        this.fileName = fileName;
        this.length = length;
        this.finished = finished;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }
}
