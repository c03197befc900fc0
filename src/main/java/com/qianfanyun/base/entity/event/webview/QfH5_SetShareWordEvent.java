/*
 * Carries a web page's share pass phrase under the page's tag, with jsCallbackName naming the
 * script callback to answer; all three values come from the constructor and have no setters.
 */
package com.qianfanyun.base.entity.event.webview;

/** A web page sets its share pass phrase. */
public class QfH5_SetShareWordEvent {
    private String tag;
    private String word;
    private String jsCallbackName;

    public QfH5_SetShareWordEvent() {
    }

    public QfH5_SetShareWordEvent(String tag, String word, String jsCallbackName) {
        this.tag = tag;
        this.word = word;
        this.jsCallbackName = jsCallbackName;
    }

    public String getTag() {
        return tag;
    }

    public String getWord() {
        return word;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
