package com.qianfanyun.base.entity.event.webview;

/** A post page a web page opened (tag, functionName: the page's callback) was left without publishing. */
public class QfH5_JumpPostThread_CancelEvent {
    private String tag;
    private String functionName;

    public QfH5_JumpPostThread_CancelEvent(String tag, String functionName) {
        this.tag = tag;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }
}
