package com.qianfanyun.base.entity.event.webview;

/** A web page asks to be loaded again. */
public class QfH5_RefreshEvent {
    private String tag;

    public QfH5_RefreshEvent() {
    }

    public QfH5_RefreshEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
