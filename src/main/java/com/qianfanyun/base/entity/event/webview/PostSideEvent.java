package com.qianfanyun.base.entity.event.webview;

/** A web page gives the callback for the result of publishing a short post. */
public class PostSideEvent {
    private String tag;
    private String functionName;

    public PostSideEvent() {
    }

    public PostSideEvent(String tag, String functionName) {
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
