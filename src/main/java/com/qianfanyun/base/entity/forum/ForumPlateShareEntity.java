/*
 * Holds what a plate, topic or column page shares, filled field by field through setters and read
 * back through matching getters, and serializable so the whole object can be passed along.
 */
package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

/**
 * What a forum plate, topic or column page shares: title, link, picture, description and the in-app link (direct).
 */
public class ForumPlateShareEntity implements Serializable {

    private String title;
    private String url;
    private String image;
    private String desc;
    /**
     * The in-app link, kept apart from the web url so each can be used on its own.
     */
    private String direct;
    /**
     * An int flag rather than a boolean; it reads 0 unless it is set.
     */
    private int isHidePoster;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public int getIsHidePoster() {
        return isHidePoster;
    }

    public void setIsHidePoster(int isHidePoster) {
        this.isHidePoster = isHidePoster;
    }
}
