/*
 * Serializable bundle of the values a share action needs: text, link, image and a direct target.
 * All are Strings stored as given, without checks.
 */
package com.pelmevex.app126437.entity.live;

import java.io.Serializable;

/**
 * The share card of a live.
 */
public class shareBean implements Serializable {
    private String title;
    /**
     * url and direct are kept apart, and neither is checked against or derived from the other.
     */
    private String url;
    private String content;
    private String image;
    private String direct;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
