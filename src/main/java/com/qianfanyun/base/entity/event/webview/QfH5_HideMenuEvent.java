package com.qianfanyun.base.entity.event.webview;

/** A web page hides (1) or shows its share and collect menu. */
public class QfH5_HideMenuEvent {
    private String tag;
    private int type;
    private int hideMenu;

    public QfH5_HideMenuEvent() {
    }

    public QfH5_HideMenuEvent(String tag, int type, int hideMenu) {
        this.tag = tag;
        this.type = type;
        this.hideMenu = hideMenu;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public int getHideMenu() {
        return hideMenu;
    }
}
