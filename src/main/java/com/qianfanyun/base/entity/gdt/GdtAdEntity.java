package com.qianfanyun.base.entity.gdt;

import java.io.Serializable;

/**
 * A GDT (Tencent ads) slot the site configured: the app's media id and the slot's ad id on GDT, the ad type,
 * the load timeout (seconds) and full_screen; viewGroup holds the ad view once one was loaded (not stored).
 */
public class GdtAdEntity implements Serializable {
    private String android_media_id;
    private String android_ad_id;
    private int ad_type;
    private int timeout;
    private int full_screen;

    public String getAndroid_media_id() {
        return android_media_id;
    }

    public void setAndroid_media_id(String android_media_id) {
        this.android_media_id = android_media_id;
    }

    public String getAndroid_ad_id() {
        return android_ad_id;
    }

    public void setAndroid_ad_id(String android_ad_id) {
        this.android_ad_id = android_ad_id;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getFull_screen() {
        return full_screen;
    }

    public void setFull_screen(int full_screen) {
        this.full_screen = full_screen;
    }

    private transient android.view.ViewGroup viewGroup;

    public android.view.ViewGroup getViewGroup() {
        return viewGroup;
    }

    public void setViewGroup(android.view.ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }
}
