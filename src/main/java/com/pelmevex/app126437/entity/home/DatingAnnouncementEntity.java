package com.pelmevex.app126437.entity.home;

/**
 * The notice above the dating column (module 2108): its icon, its text and whether it may be
 * closed (show_close 1).
 */
public class DatingAnnouncementEntity {

    public String icon;
    public String content;
    public Integer show_close;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getShow_close() {
        return show_close;
    }

    public void setShow_close(Integer show_close) {
        this.show_close = show_close;
    }
}
