/*
 * Stand-in for the site API server (see SiteServer): the paths of the app's start — the start ads, the init config
 * (the skin package it dispatches), the share words, the site's base setting and its expression packs. Seeded with
 * a plain site: no ads, no skin, no expressions; tests and the start change them through the fields.
 */
package site;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

public final class StartRoutes implements SiteServer.Routes {
    /** The start ads: module items (type 500 own ad, 501 GDT ad, 510 cloud ad). */
    public final JSONArray startAds = new JSONArray();
    /** The init config; its "dispatch" names a skin package to download. */
    public final JSONObject initStart = new JSONObject();
    public final JSONArray shareWords = new JSONArray();
    /** The site's base setting (BaseSettingDataEntity's fields). */
    public final JSONObject baseSetting = new JSONObject();
    public final JSONArray expressions = new JSONArray();

    StartRoutes() {
        shareWords.add("分享自 Pelmevex");
        baseSetting.put("gold_name", "金币");
        baseSetting.put("start_ad_interval", 300);
        baseSetting.put("max_image_count", 9);
        // the site's pages read the login from a cookie of this domain and name (the post page waits for them)
        baseSetting.put("auth_domain", "127.0.0.1");
        baseSetting.put("auth_key", "bbs_auth");
    }

    @Override
    public MockResponse serve(String path, Map<String, String> params, SiteServer site) {
        switch (path) {
            case "home/start-ad":
                return SiteServer.ok(startAds);
            case "home/init-start":
                return SiteServer.ok(initStart);
            case "home/share-words":
                return SiteServer.ok(shareWords);
            case "site/base-setting":
                return SiteServer.ok(baseSetting);
            case "home/expressions":
                return SiteServer.ok(expressions);
            default:
                return null;
        }
    }
}
