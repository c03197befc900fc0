package com.qianfanyun.base.entity.chat;

import java.io.Serializable;

/** A text a service account pushes into the chat (showType 100). */
public class ServicePushTextEntity implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
