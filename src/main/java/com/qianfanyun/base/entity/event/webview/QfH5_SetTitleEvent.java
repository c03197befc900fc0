/*
 * Carries a new title for the web page named by tag; both values are fixed at construction and
 * only read afterwards.
 */
package com.qianfanyun.base.entity.event.webview;

/** A web page sets its title. */
public class QfH5_SetTitleEvent {
    private String tag;
    private String title;

    /**
     * Built empty, tag and title both stay null.
     */
    public QfH5_SetTitleEvent() {
    }

    public QfH5_SetTitleEvent(String tag, String title) {
        this.tag = tag;
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}
