/*
 * Stand-in for the Umeng social SDK (com.umeng.umsdk:share-core, not served by any registry): the
 * platforms its sign-in and share calls take. Names as the SDK reports them.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("qq"),
    WEIXIN("wxsession"),
    SINA("sina");

    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
