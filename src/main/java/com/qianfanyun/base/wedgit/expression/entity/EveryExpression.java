package com.qianfanyun.base.wedgit.expression.entity;

import java.io.Serializable;

/**
 * One expression (smiley): its code in text (name, e.g. "[s:12]"), its picture on the server (url) and on the device (localSmilePath).
 */
public class EveryExpression implements Serializable {
    private String name;
    private String url;
    private String localSmilePath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalSmilePath() {
        return localSmilePath;
    }

    public void setLocalSmilePath(String localSmilePath) {
        this.localSmilePath = localSmilePath;
    }
}
