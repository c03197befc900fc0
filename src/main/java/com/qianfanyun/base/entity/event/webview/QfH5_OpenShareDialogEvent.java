package com.qianfanyun.base.entity.event.webview;

/** A web page asks to open the share dialog. */
public class QfH5_OpenShareDialogEvent {
    private String tag;

    public QfH5_OpenShareDialogEvent() {
    }

    public QfH5_OpenShareDialogEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
