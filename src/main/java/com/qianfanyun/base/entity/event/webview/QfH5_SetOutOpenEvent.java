package com.qianfanyun.base.entity.event.webview;

/** A web page hides (1) or shows "open in browser". */
public class QfH5_SetOutOpenEvent {
    private String tag;
    private int hideOut;

    public QfH5_SetOutOpenEvent() {
    }

    public QfH5_SetOutOpenEvent(String tag, int hideOut) {
        this.tag = tag;
        this.hideOut = hideOut;
    }

    public String getTag() {
        return tag;
    }

    public int getHideOut() {
        return hideOut;
    }
}
