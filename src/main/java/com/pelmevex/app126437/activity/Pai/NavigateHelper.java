package com.pelmevex.app126437.activity.Pai;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.MapAddressResultData;

/**
 * Navigation to a place: with no map SDK in this build, the place is handed to a map app on the device.
 */
public final class NavigateHelper {
    private NavigateHelper() {
    }

    public static void start(Context context, String latitude, String longitude, String title, boolean isShowSensitiveWords,
                             String sensitiveTxt, GetDataListener<MapAddressResultData> getDataListener) {
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + Uri.encode(latitude + "," + longitude + "(" + title + ")"));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
