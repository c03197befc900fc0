/*
 * Carries the reason a share failed; unlike the page events it has no tag, so it names no page.
 */
package com.qianfanyun.base.entity.event.webview;

/** A share failed. */
public class QfH5_ShareFailedEvent {
    private String failedReason;

    public QfH5_ShareFailedEvent() {
    }

    public QfH5_ShareFailedEvent(String failedReason) {
        this.failedReason = failedReason;
    }

    public String getFailedReason() {
        return failedReason;
    }
}
