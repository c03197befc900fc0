/*
 * Carries a web page's share settings under the page's tag: title, link, picture, description,
 * share type and in-app link. The nine-argument constructor fills every field, and with no setters
 * the values are then only read.
 */
package com.qianfanyun.base.entity.event.webview;

/** A web page sets what sharing it shares. */
public class QfH5_SetShareInfoEvent {
    private String tag;
    private String title;
    private String url;
    private String image;
    private String description;
    private int shareType;
    private String shareAppLink;
    /**
     * Marks the request as coming through the newer script interface; functionName names the
     * script function that goes with it.
     */
    private boolean fromNewJS;
    private String functionName;

    /**
     * Built empty, every string stays null, shareType stays 0 and fromNewJS stays false, so
     * readers must allow for nulls.
     */
    public QfH5_SetShareInfoEvent() {
    }

    public QfH5_SetShareInfoEvent(String tag, String title, String url, String image, String description, int shareType, String shareAppLink, boolean fromNewJS, String functionName) {
        this.tag = tag;
        this.title = title;
        this.url = url;
        this.image = image;
        this.description = description;
        this.shareType = shareType;
        this.shareAppLink = shareAppLink;
        this.fromNewJS = fromNewJS;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public int getShareType() {
        return shareType;
    }

    public String getShareAppLink() {
        return shareAppLink;
    }

    public boolean isFromNewJS() {
        return fromNewJS;
    }

    public String getFunctionName() {
        return functionName;
    }
}
