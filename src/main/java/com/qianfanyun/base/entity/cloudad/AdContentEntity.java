/*
 * Holds one ad answer as plain properties. Each getter returns what its setter last stored, with
 * no checks or conversion, so values never set stay null for Strings and 0 for ints.
 */
package com.qianfanyun.base.entity.cloudad;

import java.io.Serializable;

/**
 * An ad the cloud-ad platform answered for a slot: its title, text, picture and link; img_show_type: how the
 * picture shows (0: no content).
 */
public class AdContentEntity implements Serializable {
    /**
     * Defaults to 0 when not set, so 0 cannot tell an unset ad from one whose id is 0.
     */
    private int id;
    private String title;
    private String desc;
    private String img_url;
    /**
     * An int, so an answer that never sets it reads as 0, the no-content case. Any other value is
     * stored unchecked.
     */
    private int img_show_type;
    private String direct;
    /**
     * Null when the answer carries no tag text, since nothing here fills a default.
     */
    private String tag_text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getImg_show_type() {
        return img_show_type;
    }

    public void setImg_show_type(int img_show_type) {
        this.img_show_type = img_show_type;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getTag_text() {
        return tag_text;
    }

    public void setTag_text(String tag_text) {
        this.tag_text = tag_text;
    }
}
