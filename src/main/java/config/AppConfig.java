package config;

import android.content.Context;
import android.os.Build;

import com.pelmevex.app126437.R;
import com.wangjing.utilslibrary.AppLaunchUtils;
import com.wangjing.utilslibrary.ResUtils;

import java.io.File;

/**
 * What the app is (site, names, version, keys, switches), filled once by {@link #init} at the
 * application's start from its resources, and read everywhere after. Also the values derived from
 * them: the User-Agent the app's requests send, the screen width, the video cache folder.
 */
public class AppConfig {

    public static String APP_NAME_PINYIN = "";
    public static String APP_NAME = "";
    public static String PAI_NAME = "";
    public static String FORUM_NAME = "";
    public static String VERSION_NAME = "";
    public static int SITE_ID;
    public static String VERSION_CODE = "";
    public static String BRANCH = "";
    public static String COMMTID = "";
    public static String INNER_VERSION = "";
    public static String PACKAGE_NAME = "";
    public static String HOST = "";
    public static boolean HAS_FIND_PASSWORD;
    /** The IM (chat) switch of the site: 1 on. */
    public static int IM;
    public static String FORUM_KEY = "";
    public static String UPLOAD_KEY = "";
    public static String APP_PRIVATE_KEY_LEFT = "";
    public static String APP_PRIVATE_KEY_RIGHT = "";
    public static String WX_APP_ID = "";
    public static int ICON;
    public static boolean OPEN_GDT;
    public static int STYLE_ID;
    public static int CHANNEL_ID;
    public static String CHANNEL_NAME = "";

    /** The site's city, 0 for none. */
    public static int cityId;
    /** Whether thread links open the new post page (BaseFunctionPostActivity) instead of SystemPostActivity. */
    public static boolean useNewThreadPage;
    /** "app-name-pinyin/version (Android release; model)". */
    public static String userAgent = "";
    public static int screenWidth;
    /** Where played videos are cached. */
    public static String videoCachePath = "";
    /** Whether the user has agreed to the privacy policy in this run. */
    public static boolean privacyAgreed;

    private AppConfig() {
    }

    public static void init(String appNamePinyin, String appName, String paiName, String forumName,
                            String versionName, int siteId, String versionCode, String branch,
                            String commtid, String innerVersion, String packageName, String host,
                            boolean hasFindPassword, int im, String forumKey, String uploadKey,
                            String appPrivateKeyLeft, String appPrivateKeyRight, String wxAppId,
                            int icon, boolean openGdt, int styleId, int channelId, String channelName) {
        APP_NAME_PINYIN = appNamePinyin;
        APP_NAME = appName;
        PAI_NAME = paiName;
        FORUM_NAME = forumName;
        VERSION_NAME = versionName;
        SITE_ID = siteId;
        VERSION_CODE = versionCode;
        BRANCH = branch;
        COMMTID = commtid;
        INNER_VERSION = innerVersion;
        PACKAGE_NAME = packageName;
        HOST = host;
        HAS_FIND_PASSWORD = hasFindPassword;
        IM = im;
        FORUM_KEY = forumKey;
        UPLOAD_KEY = uploadKey;
        APP_PRIVATE_KEY_LEFT = appPrivateKeyLeft;
        APP_PRIVATE_KEY_RIGHT = appPrivateKeyRight;
        WX_APP_ID = wxAppId;
        ICON = icon;
        OPEN_GDT = openGdt;
        STYLE_ID = styleId;
        CHANNEL_ID = channelId;
        CHANNEL_NAME = channelName;
        userAgent = appNamePinyin + "/" + versionName + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";

        Context context = AppLaunchUtils.getContext();
        cityId = context.getResources().getInteger(R.integer.city_id);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        File cacheRoot = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        videoCachePath = new File(cacheRoot, "video").getAbsolutePath();
    }

    /** A debug build of the site's app (R.string.debug). */
    public static boolean isDebug() {
        return ResUtils.getBoolean(R.string.debug);
    }

    /** Records that the user agreed to the privacy policy. */
    public static void onPrivacyAgreed() {
        privacyAgreed = true;
    }
}
