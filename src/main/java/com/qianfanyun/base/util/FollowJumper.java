package com.qianfanyun.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.tencent.mmkv.MMKV;

/**
 * After a follow (action 2) or a reply (action 4): when the app may not show notifications, offers
 * once a week to turn them on, so the user hears of the followed user's posts or the answers.
 * Called statically, or through INSTANCE / instance from Java code written for the Kotlin original.
 */
public class FollowJumper {

    public static final FollowJumper INSTANCE = new FollowJumper();
    public static final FollowJumper instance = INSTANCE;

    public static final int ACTION_FOLLOW = 2;
    public static final int ACTION_REPLY = 4;

    private static final String KEY_LAST_PROMPT = "follow_notify_prompt_time";
    private static final long PROMPT_INTERVAL = 7L * 24 * 60 * 60 * 1000;

    private FollowJumper() {
    }

    public static void afterFollow(final Context context, int action) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        long now = System.currentTimeMillis();
        long last = Long.parseLong(MMKV.defaultMMKV().getString(KEY_LAST_PROMPT, "0"));
        if (now - last < PROMPT_INTERVAL) {
            return;
        }
        MMKV.defaultMMKV().putString(KEY_LAST_PROMPT, String.valueOf(now));
        final Custom2btnDialog dialog = new Custom2btnDialog(context);
        dialog.showInfo(action == ACTION_REPLY ? "打开通知，及时收到回复提醒" : "打开通知，及时收到关注的人的动态", "去开启", "暂不");
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                } else {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(android.net.Uri.fromParts("package", context.getPackageName(), null));
                }
                context.startActivity(intent);
            }
        });
    }
}
