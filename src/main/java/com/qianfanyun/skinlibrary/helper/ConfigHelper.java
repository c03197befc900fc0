package com.qianfanyun.skinlibrary.helper;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.pelmevex.app126437.R;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.BaseSetting;
import com.qianfanyun.skinlibrary.resource.ResourcesHelper;

/**
 * Values of the skin config the pages read: the main colour, the names the site gives the "pai"
 * module and anonymous posters, the login pages' status bar.
 */
public class ConfigHelper {

    private ConfigHelper() {
    }

    /** The main colour: the config's color_main, else the (skin's or app's) qf_skin_color_main. */
    public static int getColorMainInt(Context context) {
        String color = base(context).getColor_main();
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (IllegalArgumentException ignored) {
                // a malformed colour falls back to the resource
            }
        }
        return ResourcesHelper.getSkinColorByAppResId(context, R.color.qf_skin_color_main);
    }

    /** What the site calls its "pai" (short post) module. */
    public static String getPaiName(Context context) {
        String name = base(context).getPai_name();
        return TextUtils.isEmpty(name) ? context.getString(R.string.pai_name) : name;
    }

    /** The name anonymous posts are shown under. */
    public static String getAnonymous(Context context) {
        String name = base(context).getAnonymous_name();
        return TextUtils.isEmpty(name) ? "匿名" : name;
    }

    /** Whether the login pages draw a white status bar. */
    public static boolean isLoginStatusWhite(Context context) {
        return base(context).getLogin_status_white() == 1;
    }

    private static BaseSetting base(Context context) {
        return ConfigProvider.getInstance(context).getConfig().getBase_setting();
    }
}
