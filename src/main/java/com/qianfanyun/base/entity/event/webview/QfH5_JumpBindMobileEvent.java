/*
 * Tells a page, matched by tag, whether binding succeeded, and names its callback in functionName.
 * Fields are set only in the constructor. The empty constructor yields bindSuccess false, which
 * reads the same as a failed bind.
 */
package com.qianfanyun.base.entity.event.webview;

/** The result of the phone binding a web page opened. */
public class QfH5_JumpBindMobileEvent {
    private String tag;
    private String functionName;
    private boolean bindSuccess;

    public QfH5_JumpBindMobileEvent() {
    }

    public QfH5_JumpBindMobileEvent(String tag, String functionName, boolean bindSuccess) {
        this.tag = tag;
        this.functionName = functionName;
        this.bindSuccess = bindSuccess;
    }

    public String getTag() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }

    public boolean isBindSuccess() {
        return bindSuccess;
    }
}
