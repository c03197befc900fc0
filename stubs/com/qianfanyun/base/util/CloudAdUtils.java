/*
 * Stand-in for the library's client of the maker's smart cloud-ad platform (and its rewarded "inspire"
 * videos), which can't be reached here: every load answers loadEmpty, clicks are not reported, and a
 * rewarded video's result is handed back to the page that asked. Building a QfAdEntity from an ad's
 * content is done for real.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelmevex.app126437.entity.QfAdEntity;
import com.qianfanyun.base.entity.cloudad.AdContentEntity;
import com.qianfanyun.base.entity.cloudad.SmartCloudAdEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.ArrayList;
import java.util.List;

import jsbridge.JsCallbackHelper;
import webview.IWebView;

public class CloudAdUtils {

    public static final CloudAdUtils INSTANCE = new CloudAdUtils();
    public static final CloudAdUtils instance = INSTANCE;

    /** The ad type of a cloud ad in the app's ad lists. */
    public static final int AD_TYPE_CLOUD = 510;

    /** Told what a slot's load brought: an ad, nothing, or a failure. */
    public abstract static class CloudDataObserver {
        public abstract void update(AdContentEntity adContent);

        public abstract void loadEmpty();

        public void loadFail() {
        }
    }

    private CloudAdUtils() {
    }

    public static void init() {
    }

    /** Loads count ads for the slot of the position type: the platform can't be reached, so loadEmpty comes. */
    public static void loadAd(int positionType, int count, final CloudDataObserver observer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (observer != null) {
                    observer.loadEmpty();
                }
            }
        });
    }

    /** The app's ad entity for an ad the platform answered. */
    public static QfAdEntity toQfAdEntity(SmartCloudAdEntity slot, AdContentEntity content) {
        if (slot == null || content == null) {
            return null;
        }
        QfAdEntity ad = new QfAdEntity();
        ad.setAd_id(content.getId());
        ad.setAd_type(AD_TYPE_CLOUD);
        ad.setName(content.getTitle());
        ad.setDesc(content.getDesc());
        ad.setDirect(content.getDirect());
        CommonAttachEntity picture = new CommonAttachEntity();
        picture.setType(1);
        picture.setUrl(content.getImg_url());
        List<CommonAttachEntity> attach = new ArrayList<>();
        attach.add(picture);
        ad.setAttach(attach);
        return ad;
    }

    /** Reports a click on a cloud ad (not sent: the platform can't be reached). */
    public static void reportClick(int adId, int adType, int count) {
    }

    /** Loads a rewarded video ahead (none can be had). */
    public static void preloadInspire(Context context, int type, String tag) {
    }

    /** Hands a rewarded video's result (status, result JSON) to the page's callback. */
    public static void showInspire(IWebView webView, int status, String result, String callbackName) {
        JsCallbackHelper.callJs(webView, status, result, callbackName);
    }
}
