package com.qianfanyun.base.entity.gold;

/**
 * An affair (a task reward notice) that the server pushes through an IM command.
 */
public class AffairEntity {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
