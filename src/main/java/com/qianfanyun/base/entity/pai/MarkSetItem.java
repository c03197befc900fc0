package com.qianfanyun.base.entity.pai;

import java.io.Serializable;

/**
 * A declaration put on a post: its mark id and, for a custom one, its text.
 */
public class MarkSetItem implements Serializable {
    public int mark_id;
    public String text;

    public MarkSetItem() {
    }

    public MarkSetItem(int mark_id, String text) {
        this.mark_id = mark_id;
        this.text = text;
    }

    public int getMark_id() {
        return mark_id;
    }

    public void setMark_id(int mark_id) {
        this.mark_id = mark_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
