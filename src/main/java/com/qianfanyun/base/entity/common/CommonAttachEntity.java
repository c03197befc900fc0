/*
 * Carries one attachment's fields as plain properties with no logic. Fields for every kind sit
 * side by side, and nothing here clears or checks the ones that do not belong to type, so a reader
 * picks fields by type itself.
 */
package com.qianfanyun.base.entity.common;

import java.io.Serializable;

/**
 * An attachment of content as the server sends it: a picture (url, width, height), a video (play_url, thumb_url) or a
 * file (name, origin_url); type: 1 picture, 2 video, 4 file.
 */
public class CommonAttachEntity implements Serializable {
    private int id;
    /**
     * Stored as given, and not checked against 1, 2 or 4. Any other int passes through unchanged.
     */
    private int type;
    private String url;
    /**
     * Kept apart from url and thumb_url, and nothing here derives one from another, so each may be
     * null on its own.
     */
    private String big_url;
    private String thumb_url;
    private String play_url;
    /**
     * width and height are ints that default to 0. A ratio such as 400/800 gives 0.5, but with
     * width 0 an integer division would throw, so a reader must guard that case.
     */
    private int width;
    private int height;
    /**
     * name and origin_url are filled independently of url, so a file attachment may have url null.
     */
    private String name;
    private String origin_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBig_url() {
        return big_url;
    }

    public void setBig_url(String big_url) {
        this.big_url = big_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrigin_url() {
        return origin_url;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }
}
