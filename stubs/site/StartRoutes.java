/*
 * Stand-in for the site API server (see SiteServer): the paths of the app's start — the start ads, the init config
 * (the skin package it dispatches) and the share words. Seeded empty but for the share words; tests and the start
 * change them through the fields.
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

    StartRoutes() {
        shareWords.add("分享自 Pelmevex");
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
            default:
                return null;
        }
    }
}
