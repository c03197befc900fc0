package com.pelmevex.app126437.js.system;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.AppLaunchUtils;

import java.util.ArrayList;
import java.util.List;

import account.UserManager;

/**
 * The login cookie of the site's web pages in the system WebView. The site's pages recognise the
 * signed-in user by a cookie named by the base setting's auth key, holding the user's hash, set
 * for the auth domain. Only pages on the allowed domains (the site's own domain and the auth
 * domain) get it, and only they are trusted with the app's web features.
 */
public class SystemCookieUtil {

    /**
     * Sets the login cookie for the page at url (an address, or a domain such as ".example.com")
     * when a user is signed in and the page is on an allowed domain.
     */
    public static void syncBBSCookie(Context context, String url) {
        if (TextUtils.isEmpty(url) || !UserManager.getInstance().isLogin()) {
            return;
        }
        String authKey = BaseSettingUtils.getInstance().getAuthKey();
        String userHash = UserManager.getInstance().getUserHash();
        if (TextUtils.isEmpty(authKey) || TextUtils.isEmpty(userHash) || !isInWhiteList(url)) {
            return;
        }
        String domain = matchingDomain(hostOf(url));
        String cookieUrl = url.startsWith(".") ? "http://" + url.substring(1) : url;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(cookieUrl, authKey + "=" + userHash + "; domain=" + domain + "; path=/");
        cookieManager.flush();
    }

    /**
     * Removes every cookie of the system WebView, the login cookie among them.
     */
    public static void removeCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    /**
     * Whether url (an address, a host or a domain such as ".example.com") is on an allowed domain.
     */
    public static boolean isInWhiteList(String url) {
        String host = hostOf(url);
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String domain : getAllowDomains()) {
            String bare = domain.startsWith(".") ? domain.substring(1) : domain;
            if (host.equalsIgnoreCase(bare) || host.toLowerCase().endsWith("." + bare.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether no allowed domain is known yet.
     */
    public static boolean getAllowdomainsIsEmpty() {
        return getAllowDomains().isEmpty();
    }

    private static List<String> getAllowDomains() {
        List<String> domains = new ArrayList<>();
        String site = siteDomain();
        if (!TextUtils.isEmpty(site)) {
            domains.add(site);
        }
        String auth = BaseSettingUtils.getInstance().getAuthDomain();
        if (!TextUtils.isEmpty(auth)) {
            for (String part : auth.split(",")) {
                if (!TextUtils.isEmpty(part.trim())) {
                    domains.add(part.trim());
                }
            }
        }
        return domains;
    }

    private static String siteDomain() {
        Context context = AppLaunchUtils.getContext();
        return context == null ? "" : context.getString(R.string.site_domain);
    }

    /**
     * The allowed domain that covers host. An auth domain wins over the site domain, as it is
     * listed after it.
     */
    private static String matchingDomain(String host) {
        String match = host;
        for (String domain : getAllowDomains()) {
            String bare = domain.startsWith(".") ? domain.substring(1) : domain;
            if (host.equalsIgnoreCase(bare) || host.toLowerCase().endsWith("." + bare.toLowerCase())) {
                match = domain;
            }
        }
        return match;
    }

    private static String hostOf(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith(".")) {
            return url.substring(1);
        }
        if (!url.contains("://")) {
            int slash = url.indexOf('/');
            return slash >= 0 ? url.substring(0, slash) : url;
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }
}
