/*
 * Plain data for one album item: two image addresses, its width and height, an optional video
 * address and a mask code, each read back exactly as set.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

/**
 * A photo (or video cover) of a user's dating album; maskStatus: how it is shown to the viewer (blurred or not).
 */
public class PhotoInfoEntity implements Serializable {
    private int id;
    private String url;
    private String big_url;
    /**
     * width and height are ints that read 0 when never set, so a ratio such as height / width must
     * guard against a zero width.
     */
    private int width;
    private int height;
    private String video_url;
    /**
     * An int code whose meaning is not fixed in this class; 0 is also what an instance holds when
     * it was never set.
     */
    private int maskStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getMaskStatus() {
        return maskStatus;
    }

    public void setMaskStatus(int maskStatus) {
        this.maskStatus = maskStatus;
    }
}
