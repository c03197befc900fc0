package com.qianfanyun.base.entity.forum.newforum;

import java.io.Serializable;

/**
 * The music a post plays: its name and file.
 */
public class MusicModel implements Serializable {
    public String name;
    public String url;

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
}
