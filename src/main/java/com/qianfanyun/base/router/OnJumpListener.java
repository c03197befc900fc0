/*
 * Declares the callbacks the app implements so the router can resolve a target's class or intent,
 * open a uri, jump by content type, or pick a map location for navigation.
 */
package com.qianfanyun.base.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.MapAddressResultData;

/**
 * What the app gives the router: the class of each target, and its ways to open urls.
 */
public interface OnJumpListener {
    Class onGetClass(QfRouterClass qfRouterClass);

    Intent onGetIntent(Context packageContext, String uri, Bundle options);

    void toTypeIntent(Context context, int typeInt, String typeId, String tgId, String tgName, int selType, String topicId);

    void startWithCallBackForNavigate(Context context, String latitude, String longitude, String title,
                                      boolean isShowSensitiveWords, String sensitiveTxt, GetDataListener<MapAddressResultData> getDataListener);

    /**
     * The two onJump overloads differ: one takes whether to finish and returns an int, the other
     * takes enter and exit animations.
     */
    int onJump(Context packageContext, String uri, Boolean isFinish);

    void onJump(Context packageContext, String uri, int enterAnim, int exitAnim);
}
