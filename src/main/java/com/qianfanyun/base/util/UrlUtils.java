package com.qianfanyun.base.util;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.pelmevex.app126437.base.retrofit.HostManager;

import java.util.Map;

/**
 * The site's web addresses: its base url (HostManager.HOST), its pages by path (with the app's font
 * scale, so the pages' text follows the app's font size), and app-scheme links.
 * Called statically, or through INSTANCE from Java code written for the Kotlin original.
 */
public class UrlUtils {

    public static final UrlUtils INSTANCE = new UrlUtils();

    /** The page for managing a comment (a reply's pid is added as a query). */
    public static final String MANAGE_COMMENT = "wap/manage-comment";

    private static float fontScale = 1.0f;

    private UrlUtils() {
    }

    /** The font scale the user picked for the app (1.0 normal). */
    public static void setFontScale(float scale) {
        fontScale = scale;
    }

    /** The site's base url, ending with "/". */
    public static String getBaseUrl() {
        String host = HostManager.HOST;
        return host.endsWith("/") ? host : host + "/";
    }

    /** The site's page at path. */
    public static String getUrl(String path) {
        return Uri.parse(getBaseUrl() + path).buildUpon()
                .appendQueryParameter("font_scale", String.valueOf(fontScale)).build().toString();
    }

    /** An app link scheme://host?key=value... */
    public static String buildUrl(String scheme, String host, Map<String, String> params) {
        Uri.Builder builder = new Uri.Builder().scheme(scheme).authority(host);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    /** Whether the text is a web address (http or https). */
    public static boolean isValid(String url) {
        return !TextUtils.isEmpty(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url));
    }

    /**
     * An image address as the site sends it, made absolute: an http(s) address stays as it is, a
     * protocol-relative one ("//host/...") gets https, a path on the site gets the site's base url.
     */
    public static String toAbsoluteUrl(String url) {
        if (TextUtils.isEmpty(url) || isValid(url) || url.contains("://")) {
            return url;
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        return getBaseUrl() + (url.startsWith("/") ? url.substring(1) : url);
    }
}
