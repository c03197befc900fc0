package com.qianfanyun.base.entity.event.webview;

/** A web page opened from another one closed; its opener is told. */
public class QfH5_jumpNewWebviewEvent {
    private String fromTag;
    private String functionName;

    public QfH5_jumpNewWebviewEvent() {
    }

    public QfH5_jumpNewWebviewEvent(String fromTag, String functionName) {
        this.fromTag = fromTag;
        this.functionName = functionName;
    }

    public String getFromTag() {
        return fromTag;
    }

    public String getFunctionName() {
        return functionName;
    }
}
