package lib.common.util.url;

import android.text.TextUtils;

import com.qianfanyun.base.util.UrlUtils;

/**
 * Makes the addresses the site hands (of pictures, pages) loadable: a full address stays as it is,
 * one without a scheme ("//host/path") gets https, and a path on the site gets the site's address.
 */
public class UrlHelper {

    private UrlHelper() {
    }

    public static String resolve(String url) {
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            return "";
        }
        String trimmed = url.trim();
        if (trimmed.contains("://")) {
            return trimmed;
        }
        if (trimmed.startsWith("//")) {
            return "https:" + trimmed;
        }
        return UrlUtils.getBaseUrl() + (trimmed.startsWith("/") ? trimmed.substring(1) : trimmed);
    }
}
