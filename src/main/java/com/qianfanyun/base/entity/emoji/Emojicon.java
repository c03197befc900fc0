package com.qianfanyun.base.entity.emoji;

import java.io.Serializable;

/**
 * An expression as the expression panels hand it out: its code in text and its picture's path.
 */
public class Emojicon implements Serializable {
    private String emojiStr;
    private String path;

    public Emojicon(String emojiStr, String path) {
        this.emojiStr = emojiStr;
        this.path = path;
    }

    public String getEmojiStr() {
        return emojiStr;
    }

    public void setEmojiStr(String emojiStr) {
        this.emojiStr = emojiStr;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
