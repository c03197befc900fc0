/*
 * Stand-in for the site API server (see SiteServer): the paths that the app-scheme routes ask before opening
 * their screen. The chat groups each user has created, each user's identity verification state and the
 * takeout platforms each user has bound live in memory. Binding a takeout platform happens on the platform's
 * authorization page, which is stood in for by the path waimai/bind (what the platform's page calls back).
 */
package site;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

public final class RoutesRoutes implements SiteServer.Routes {

    /** Any refusal (not signed in, no more groups, platform not bound ...); the text says which. */
    public static final int RET_FAIL = 1;

    /** Identity verification states (user/face-result): not submitted, verified. */
    public static final int FACE_NOT_SUBMITTED = -1;
    public static final int FACE_VERIFIED = 1;

    /** Seed settings: how many members a new chat group takes, how many groups one user may create. */
    public static final int GROUP_MEMBER_LIMIT = 500;
    public static final int GROUP_MAX_PER_USER = 5;

    /** The app's own scheme (R.string.app_name_pinyin), in which the takeout link opens the mini program. */
    public static final String APP_SCHEME = "pelmevex";

    /** Seed takeout platforms, by type (1 Meituan, 2 the default one, 3 Ele.me): name, mini program id, page. */
    private static final Map<Integer, String[]> PLATFORMS = new HashMap<>();

    static {
        PLATFORMS.put(1, new String[]{"美团外卖", "gh_takeout_mt", "pages/index/index"});
        PLATFORMS.put(2, new String[]{"外卖", "gh_takeout_default", "pages/index/index"});
        PLATFORMS.put(3, new String[]{"饿了么", "gh_takeout_elm", "pages/index/index"});
    }

    private static volatile RoutesRoutes latest;

    private final Map<Integer, Integer> groupsCreated = new HashMap<>();
    private final Map<Integer, Integer> faceStatus = new HashMap<>();
    private final Map<Integer, Set<Integer>> boundPlatforms = new HashMap<>();

    public RoutesRoutes() {
        latest = this;
    }

    /** The instance the running server uses. */
    public static RoutesRoutes latest() {
        return latest;
    }

    @Override
    public MockResponse serve(String path, Map<String, String> params, SiteServer site) {
        switch (path) {
            case "chat/group/can-create":
                return canCreateGroup(params);
            case "user/face-result":
                return faceResult(params);
            case "waimai/authorization":
                return waimaiAuthorization(params, site);
            case "waimai/bind":
                return waimaiBind(params);
            case "waimai/link":
                return waimaiLink(params);
            default:
                return null;
        }
    }

    /** The chat screens count a group the user created here. */
    public synchronized void groupCreated(int uid) {
        groupsCreated.put(uid, groupsCreated.getOrDefault(uid, 0) + 1);
    }

    /** The identification screens record the user's verification state here. */
    public synchronized void setFaceStatus(int uid, int status) {
        faceStatus.put(uid, status);
    }

    private synchronized MockResponse canCreateGroup(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notSignedIn();
        }
        int now = groupsCreated.getOrDefault(uid, 0);
        if (now >= GROUP_MAX_PER_USER) {
            return SiteServer.fail(RET_FAIL, "你创建的群聊已达上限（" + GROUP_MAX_PER_USER + "个）");
        }
        JSONObject data = new JSONObject(true);
        data.put("limit", GROUP_MEMBER_LIMIT);
        data.put("max", GROUP_MAX_PER_USER);
        data.put("now", now);
        return SiteServer.ok(data);
    }

    private synchronized MockResponse faceResult(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notSignedIn();
        }
        JSONObject data = new JSONObject(true);
        data.put("status", faceStatus.getOrDefault(uid, FACE_NOT_SUBMITTED));
        return SiteServer.ok(data);
    }

    private synchronized MockResponse waimaiAuthorization(Map<String, String> params, SiteServer site) {
        int uid = uid(params);
        if (uid == 0) {
            return notSignedIn();
        }
        int type = intParam(params, "type", 2);
        if (!PLATFORMS.containsKey(type)) {
            return SiteServer.fail(RET_FAIL, "暂不支持该外卖平台");
        }
        boolean bound = boundPlatforms.getOrDefault(uid, new HashSet<>()).contains(type);
        JSONObject data = new JSONObject(true);
        data.put("bind", bound ? 1 : 0);
        if (!bound) {
            JSONObject authUrl = new JSONObject(true);
            String url = site.url() + "waimai/bind?type=" + type;
            authUrl.put("url", url);
            authUrl.put("mobile_url", url);
            data.put("auth_url", authUrl);
        }
        return SiteServer.ok(data);
    }

    private synchronized MockResponse waimaiBind(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notSignedIn();
        }
        int type = intParam(params, "type", 2);
        if (!PLATFORMS.containsKey(type)) {
            return SiteServer.fail(RET_FAIL, "暂不支持该外卖平台");
        }
        boundPlatforms.computeIfAbsent(uid, k -> new HashSet<>()).add(type);
        return SiteServer.ok(null);
    }

    private synchronized MockResponse waimaiLink(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notSignedIn();
        }
        int type = intParam(params, "type", 2);
        String[] platform = PLATFORMS.get(type);
        if (platform == null) {
            return SiteServer.fail(RET_FAIL, "暂不支持该外卖平台");
        }
        if (!boundPlatforms.getOrDefault(uid, new HashSet<>()).contains(type)) {
            return SiteServer.fail(RET_FAIL, "请先授权" + platform[0]);
        }
        JSONObject wechat = new JSONObject(true);
        wechat.put("gid", platform[1]);
        wechat.put("page", platform[2]);
        wechat.put("mini_direct", APP_SCHEME + "://gominiprogram?pid=" + platform[1] + "&path=" + platform[2]);
        JSONObject data = new JSONObject(true);
        data.put("wechat", wechat);
        return SiteServer.ok(data);
    }

    // ---- helpers

    private static int uid(Map<String, String> params) {
        LoginRoutes login = LoginRoutes.latest();
        return login == null ? 0 : login.uidOfToken(params.get("authorization"));
    }

    private static MockResponse notSignedIn() {
        return SiteServer.fail(RET_FAIL, "请先登录");
    }

    private static int intParam(Map<String, String> params, String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
