package com.qianfanyun.base.entity.event.webview;

import java.io.Serializable;

/**
 * Posted when an upload asked by a web page has ended: the page's callback, the web view's tag, the result JSON and state (1 done, 0 failed).
 */
public class JsUploadEvent implements Serializable {
    private String functionName;
    private String tag;
    private String jsonUrls;
    private int state;

    public JsUploadEvent(String functionName, String tag, String jsonUrls, int state) {
        this.functionName = functionName;
        this.tag = tag;
        this.jsonUrls = jsonUrls;
        this.state = state;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getJsonUrls() {
        return jsonUrls;
    }

    public void setJsonUrls(String jsonUrls) {
        this.jsonUrls = jsonUrls;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
