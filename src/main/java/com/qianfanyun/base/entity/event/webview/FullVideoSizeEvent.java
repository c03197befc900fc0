/*
 * Carries a page's tag and a video's width and height, fixed by the three-argument constructor.
 * The empty form leaves tag null and both sizes 0.
 */
package com.qianfanyun.base.entity.event.webview;

/** The size of a video a page shows full screen. */
public class FullVideoSizeEvent {
    private String tag;
    private int width;
    private int height;

    public FullVideoSizeEvent() {
    }

    public FullVideoSizeEvent(String tag, int width, int height) {
        this.tag = tag;
        this.width = width;
        this.height = height;
    }

    public String getTag() {
        return tag;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
