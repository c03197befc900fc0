/*
 * Holds the same three fields as the play request: tag, an int type and the callback name. With no
 * setters, only the constructor sets them, and type is kept without a range check.
 */
package com.qianfanyun.base.entity.event.webview;

/** A web page asks to preload a reward video ad. */
public class PreloadInspireEvent {
    private String tag;
    private int type;
    private String jsCallbackName;

    public PreloadInspireEvent() {
    }

    public PreloadInspireEvent(String tag, int type, String jsCallbackName) {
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
