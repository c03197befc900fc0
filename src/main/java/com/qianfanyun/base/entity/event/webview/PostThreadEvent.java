package com.qianfanyun.base.entity.event.webview;

/** A web page gives the callback for the result of publishing a forum post. */
public class PostThreadEvent {
    private String tag;
    private String functionName;

    public PostThreadEvent() {
    }

    public PostThreadEvent(String tag, String functionName) {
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
