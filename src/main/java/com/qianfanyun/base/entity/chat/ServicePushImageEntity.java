package com.qianfanyun.base.entity.chat;

import java.io.Serializable;

/** A picture a service account pushes into the chat (showType 200): its url and size. */
public class ServicePushImageEntity implements Serializable {

    private String icon;
    private int width;
    private int height;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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
}
