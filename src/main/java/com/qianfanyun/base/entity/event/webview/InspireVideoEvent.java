/*
 * Carries the web view's tag, an int type and the page's JS callback name. Only the constructor
 * sets them, and the empty constructor yields null strings and type 0.
 */
package com.qianfanyun.base.entity.event.webview;

/** A web page asks to play a reward video ad. */
public class InspireVideoEvent {
    private String tag;
    private int type;
    private String jsCallbackName;

    public InspireVideoEvent() {
    }

    public InspireVideoEvent(String tag, int type, String jsCallbackName) {
        this.tag = tag;
        this.type = type;
        this.jsCallbackName = jsCallbackName;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
