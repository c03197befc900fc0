package com.qianfanyun.base.entity.common;

import java.io.Serializable;

/**
 * An uploaded file as the upload server names it: its host and name, and a picture's width and height.
 */
public class FileResponse implements Serializable {
    public String host;
    public String name;
    public int w;
    public int h;
    /** A video's cover picture. */
    public String poster;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }
}
