package com.qianfanyun.base.wedgit.share;

/**
 * Told when the share sheet (ShareDialog) shows, so a page can show what goes with it (a special
 * topic's poster).
 */
public abstract class ShareListener {

    public void onShow() {
    }
}
