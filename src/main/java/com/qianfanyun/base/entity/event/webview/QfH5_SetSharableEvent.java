/*
 * Carries a web page's request to hide or show sharing, keyed by the page's tag; both values are
 * set only through the constructor and only read afterwards.
 */
package com.qianfanyun.base.entity.event.webview;

/** A web page hides (1) or shows sharing. */
public class QfH5_SetSharableEvent {
    private String tag;
    private int hide;

    public QfH5_SetSharableEvent() {
    }

    public QfH5_SetSharableEvent(String tag, int hide) {
        this.tag = tag;
        this.hide = hide;
    }

    public String getTag() {
        return tag;
    }

    public int getHide() {
        return hide;
    }
}
