package com.qianfanyun.base.util;

import android.content.Context;

import com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.utilslibrary.AppLaunchUtils;

import java.util.HashMap;
import java.util.Map;

import account.UserManager;
import db.UserDbHelper;

/**
 * Keeps what the app records about its user: the account that has just logged in, and the
 * statistics of ad clicks and content reads (counted here and handed to the analytics SDK).
 */
public class UserDataStorage {

    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_AD_CLICKS = "ad_click_count_";

    /** Makes the user the signed-in one and remembers the account on this device; loginType: how it logged in (phone, wechat, qq...). */
    public static void saveUserData(Context context, UserDataEntity user, String loginType) {
        if (user == null) {
            return;
        }
        UserManager.getInstance().setUserInfo(user);
        UserDbHelper.getInstance().saveUserInfo(user);
        UserDbHelper.getInstance().saveLoginAccount(new UserLoginEntity(user.getUser_id(), user.getUsername(), ""));
        MMKV.defaultMMKV().putString(KEY_LOGIN_TYPE, loginType == null ? "" : loginType);
    }

    /** A click on an ad (adType, where it showed, its id): counted, and sent to analytics. */
    public static void recordAdClick(Context context, int adType, String position, String adId) {
        String key = KEY_AD_CLICKS + adType + "_" + position + "_" + adId;
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.putInt(key, mmkv.getInt(key, 0) + 1);
        Map<String, Object> params = new HashMap<>();
        params.put("ad_type", adType);
        params.put("position", position);
        params.put("ad_id", adId);
        MobclickAgent.onEventObject(context, "ad_click", params);
    }

    /** The ad-click event of the site's own statistics (the site's ad id, where it showed, its name). */
    public static void recordAdClickEvent(int adId, String position, String name) {
        recordAdClickEvent(String.valueOf(adId), position, name);
    }

    public static void recordAdClickEvent(String adId, String position, String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("ad_id", adId);
        params.put("position", position);
        params.put("name", name == null ? "" : name);
        MobclickAgent.onEventObject(AppLaunchUtils.getContext(), "ad_click_event", params);
    }

    /** A read of a content page, for the content statistics. */
    public static void reportContentDetail(Context context, UmengContentDetailEntity entity) {
        if (entity == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("content_id", entity.getUM_Key_Content_id());
        params.put("user_id", entity.getUM_Key_User_ID());
        params.put("user_level", entity.getUM_Key_User_Level());
        params.put("content_type", entity.getUM_Key_Content_Type());
        params.put("content_forum", entity.getUM_Key_Content_forum());
        params.put("video_watch_length", entity.getUM_Key_Content_Video_Watch_Length());
        params.put("hold_duration", entity.getUM_Key_Hold_Duration());
        MobclickAgent.onEventObject(context, "um_content_detail", params);
    }
}
