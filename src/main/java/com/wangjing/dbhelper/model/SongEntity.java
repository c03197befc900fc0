package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * A song chosen as background music: its title and singer, its length in ms, the local file, and
 * the url it has once uploaded.
 */
public class SongEntity implements Serializable {

    private String title;
    private String singer;
    private int duration;
    private String filePath;
    private String fileUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
