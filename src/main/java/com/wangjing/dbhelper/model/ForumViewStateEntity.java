package com.wangjing.dbhelper.model;

/** Where a reader left a post: its tid and the page's scroll offset. */
public class ForumViewStateEntity {
    private int tid;
    private int scrollY;
    private int type;

    public ForumViewStateEntity(int tid, int scrollY, int type) {
        this.tid = tid;
        this.scrollY = scrollY;
        this.type = type;
    }

    public int getTid() {
        return tid;
    }

    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public int getType() {
        return type;
    }
}
