/*
 * Carries the picked address back to a page: its tag, the page's callback name and the id as a
 * String. The constructor sets all three, there are no setters, and the empty constructor leaves
 * them null.
 */
package com.qianfanyun.base.entity.event.webview;

/** The address a web page asked the user to pick. */
public class QfH5_AddressEvent {
    private String tag;
    private String functionName;
    private String id;

    public QfH5_AddressEvent() {
    }

    public QfH5_AddressEvent(String tag, String functionName, String id) {
        this.tag = tag;
        this.functionName = functionName;
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getId() {
        return id;
    }
}
