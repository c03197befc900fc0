package com.pelmevex.app126437.entity.live;

import java.io.Serializable;

/**
 * One user group tag: its text (e.g. a level).
 */
public class groupsBean implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
