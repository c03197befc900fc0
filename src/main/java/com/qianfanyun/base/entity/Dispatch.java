package com.qianfanyun.base.entity;

/**
 * The skin package that the init config dispatches: its download url and its version time ("0": no skin).
 */
public class Dispatch {
    private String url;
    private String time;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
