package com.pelmevex.app126437.newforum.entity;

import java.io.Serializable;

/** One choice of a single-choice list: its text and whether it is the chosen one. */
public class ItemSelectEntity implements Serializable {
    private String content;
    private boolean isSelect;

    public ItemSelectEntity() {
    }

    public ItemSelectEntity(String content, boolean isSelect) {
        this.content = content;
        this.isSelect = isSelect;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
