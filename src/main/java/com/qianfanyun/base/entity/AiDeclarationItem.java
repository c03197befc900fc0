package com.qianfanyun.base.entity;

import java.io.Serializable;

/**
 * A declaration the author puts on content (e.g. "contains AI-made content"): its id (mark_id), its text (mark),
 * and its type (1 required pick, 2 optional).
 */
public class AiDeclarationItem implements Serializable {
    private int mark_id;
    private String mark;
    private int type;

    public int getMark_id() {
        return mark_id;
    }

    public void setMark_id(int mark_id) {
        this.mark_id = mark_id;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
