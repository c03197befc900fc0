package com.qianfanyun.base.entity.event.webview;

/** The reward task of a page changed. */
public class UpdateInsipreTask {
    private String tag;

    public UpdateInsipreTask() {
    }

    public UpdateInsipreTask(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
