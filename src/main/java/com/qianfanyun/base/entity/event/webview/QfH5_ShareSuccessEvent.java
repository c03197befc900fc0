package com.qianfanyun.base.entity.event.webview;

/** A share succeeded on the given platform. */
public class QfH5_ShareSuccessEvent {
    private int platType;

    public QfH5_ShareSuccessEvent() {
    }

    public QfH5_ShareSuccessEvent(int platType) {
        this.platType = platType;
    }

    public int getPlatType() {
        return platType;
    }
}
