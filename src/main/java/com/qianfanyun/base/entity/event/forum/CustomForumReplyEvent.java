/*
 * Once built through the four-argument constructor, the event cannot change, as it has only
 * getters. The no-argument constructor leaves tag, callbackName and callbackParams null and
 * anonymous 0.
 */
package com.qianfanyun.base.entity.event.forum;

/** A reply sent through a page's own request was posted. */
public class CustomForumReplyEvent {
    private String tag;
    private String callbackName;
    private String callbackParams;
    /**
     * An int, not a boolean. Its values are stored unchecked.
     */
    private int anonymous;

    public CustomForumReplyEvent() {
    }

    public CustomForumReplyEvent(String tag, String callbackName, String callbackParams, int anonymous) {
        this.tag = tag;
        this.callbackName = callbackName;
        this.callbackParams = callbackParams;
        this.anonymous = anonymous;
    }

    public String getTag() {
        return tag;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public String getCallbackParams() {
        return callbackParams;
    }

    public int getAnonymous() {
        return anonymous;
    }
}
