package com.qianfanyun.base.wedgit.collect;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qianfanyun.base.entity.my.CollectResponse;
import com.wangjing.utilslibrary.AppLaunchUtils;

/**
 * The toast after a collect: it names the folder the content went into (type: 1 pai, 2 thread;
 * id: the content). Called statically, or through INSTANCE from Java code written for the Kotlin
 * original.
 */
public class CollectToastUtil {

    public static final CollectToastUtil INSTANCE = new CollectToastUtil();

    private CollectToastUtil() {
    }

    public static void showCollectToast(CollectResponse.FavoriteEntity favorite, int id, int type) {
        Context context = AppLaunchUtils.getContext();
        if (context == null) {
            return;
        }
        String text = favorite != null && !TextUtils.isEmpty(favorite.getFolder_name())
                ? "已收藏到「" + favorite.getFolder_name() + "」" : "收藏成功";
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
