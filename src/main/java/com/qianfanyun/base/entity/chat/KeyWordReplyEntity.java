package com.qianfanyun.base.entity.chat;

import java.io.Serializable;

/** One keyword a service account offers as a quick reply (showType 300): tapping it sends its text. */
public class KeyWordReplyEntity implements Serializable {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
