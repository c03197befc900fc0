package com.qianfanyun.base.entity.event;

/**
 * Base of the events a web page's JS bridge posts on the bus: tag is the tag of the web view the
 * call came from, so that only the screen showing that page acts on it.
 */
public class BaseJsEvent {

    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
