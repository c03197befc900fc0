package config;

import com.pelmevex.app126437.base.retrofit.HostManager;

/**
 * The site's web address (the pages the app opens in web views): the API host, ending in "/".
 */
public class UrlConfig {

    private UrlConfig() {
    }

    public static String getBaseUrl() {
        String host = HostManager.HOST;
        return host.endsWith("/") ? host : host + "/";
    }
}
