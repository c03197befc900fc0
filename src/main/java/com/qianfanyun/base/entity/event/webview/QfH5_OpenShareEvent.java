package com.qianfanyun.base.entity.event.webview;

/** A web page asks to share on one platform (1 WeChat, 2 moments, 3 QQ, 4 Qzone, 5 Weibo, 6 in-app). */
public class QfH5_OpenShareEvent {
    private String tag;
    private int platform;

    public QfH5_OpenShareEvent() {
    }

    public QfH5_OpenShareEvent(String tag, int platform) {
        this.tag = tag;
        this.platform = platform;
    }

    public String getTag() {
        return tag;
    }

    public int getPlatform() {
        return platform;
    }
}
