/*
 * Stand-in for the site API server (see SiteServer): the person paths. A user's home page, follow,
 * unfollow and fan removal, the blacklist, the user's posts and the collection folders. The users
 * are LoginRoutes' registered users, the posts and collected posts ForumRoutes'; who follows whom,
 * and the blacklists live here, in memory.
 */
package site;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

/**
 * Answers the person paths from two in-memory maps: who each uid follows, and each uid's
 * blacklist. The sets in these maps are created empty the first time any uid is looked up. serve
 * picks a handler by path and returns null for any path it does not know. Each handler reads the
 * viewer from the authorization token through LoginRoutes, and reads post lists and collection
 * counts from ForumRoutes when that route set is present. Parameters that are missing, given as
 * the text "null" or not numbers fall back to a default, so a bad uid usually ends as 0 and fails
 * the user check. Blacklisting someone also removes any follow in either direction, and follow
 * refuses a viewer who is on the target's blacklist.
 */
public final class PersonRoutes implements SiteServer.Routes {

    /** The home page may not be shown (the owner has put the viewer on the blacklist); data still carries the relation. */
    public static final int RET_PAGE_HIDDEN = 10006;
    /** Any other refusal; the text says which. */
    public static final int RET_FAIL = 1;

    /** Follow types of user/follow. */
    public static final int FOLLOW_REMOVE = 0;
    public static final int FOLLOW_ADD = 1;
    public static final int FOLLOW_REMOVE_FAN = 2;

    /** The module type of a home page's head card and of its empty-state module. */
    public static final int MODULE_HEAD = 1400;
    public static final int MODULE_NO_DATA = 140;

    private static final int PAGE_SIZE = 10;

    /** uid -> the uids the user follows, in the order followed. */
    private final Map<Integer, Set<Integer>> following = new HashMap<>();
    /** uid -> the uids on the user's blacklist. */
    private final Map<Integer, Set<Integer>> blacklists = new HashMap<>();

    // ---- read by the start and the tests ----

    public synchronized boolean isFollowing(int uid, int targetUid) {
        return following(uid).contains(targetUid);
    }

    /** How many users follow the user. */
    public synchronized int fansCount(int uid) {
        int count = 0;
        for (Set<Integer> set : following.values()) {
            if (set.contains(uid)) {
                count++;
            }
        }
        return count;
    }

    public synchronized boolean isBlacklisted(int uid, int targetUid) {
        return blacklist(uid).contains(targetUid);
    }

    // ---- the paths ----

    @Override
    public synchronized MockResponse serve(String path, Map<String, String> params, SiteServer site) {
        switch (path) {
            case "user/info":
                return userInfo(params, site);
            case "user/follow":
                return follow(params, site);
            case "user/blacklist":
                return setBlacklist(params, site);
            case "user/posts":
                return userPosts(params, site);
            case "user/jiaoyou-info":
                return jiaoyouInfo(params, site);
            case "user/collect-folders":
                return collectFolders(params, site);
            default:
                return null;
        }
    }

    /** A user's home page: the head card, the page's details (tabs, relation, share) and its empty state. */
    private MockResponse userInfo(Map<String, String> params, SiteServer site) {
        LoginRoutes login = site.routes(LoginRoutes.class);
        int uid = intParam(params, "uid", 0);
        if (uid == 0 || !login.exists(uid)) {
            return SiteServer.fail(RET_FAIL, "用户不存在");
        }
        int viewer = login.uidOfToken(param(params, "authorization"));
        boolean followed = viewer != 0 && isFollowing(viewer, uid);
        boolean beFollowed = viewer != 0 && isFollowing(uid, viewer);
        boolean inBlacklist = viewer != 0 && blacklist(viewer).contains(uid);
        boolean inHerBlacklist = viewer != 0 && blacklist(uid).contains(viewer);
        String username = login.usernameOf(uid);
        if (inHerBlacklist) {
            JSONObject data = new JSONObject(true);
            data.put("user_id", uid);
            data.put("username", username);
            data.put("is_follow", followed ? 1 : 0);
            data.put("is_be_followed", beFollowed ? 1 : 0);
            data.put("in_blacklist", inBlacklist ? 1 : 0);
            JSONObject entity = new JSONObject(true);
            entity.put("ret", RET_PAGE_HIDDEN);
            entity.put("text", "由于对方的隐私设置，你无法查看其主页");
            entity.put("data", data);
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(entity.toJSONString());
        }

        JSONObject user = new JSONObject(true);
        user.put("user_id", uid);
        user.put("username", username);
        user.put("avatar", login.avatarOf(uid));
        user.put("gender", login.genderOf(uid));
        user.put("is_vip", 0);

        JSONObject headUser = new JSONObject(true);
        headUser.putAll(user);
        headUser.put("is_followed", followed ? 1 : 0);
        JSONObject head = new JSONObject(true);
        head.put("user", headUser);
        head.put("fans", String.valueOf(fansCount(uid)));
        head.put("follows", String.valueOf(following(uid).size()));
        JSONArray top = new JSONArray();
        top.add(module(MODULE_HEAD, head));

        JSONArray tabs = new JSONArray();
        JSONArray headModules = new JSONArray();
        if (inBlacklist) {
            JSONObject noData = new JSONObject(true);
            noData.put("type", 1);
            noData.put("text", "你已将对方拉黑");
            headModules.add(module(MODULE_NO_DATA, noData));
        } else {
            tabs.add(tab(1, "动态"));
            tabs.add(tab(3, "资料"));
        }

        String shareUrl = site.url() + "wap-view/homepage/profile/" + uid;
        JSONObject share = new JSONObject(true);
        share.put("title", "");
        share.put("content", "");
        share.put("url", shareUrl);
        share.put("pic", login.avatarOf(uid));
        share.put("direct", shareUrl);

        JSONObject privacy = new JSONObject(true);
        privacy.put("user_list_who", 0);
        privacy.put("user_list_how_long", 0);

        JSONObject extUser = new JSONObject(true);
        extUser.putAll(user);
        extUser.put("hx_id", "qf_" + uid);

        JSONObject ext = new JSONObject(true);
        ext.put("share", share);
        ext.put("tabs", tabs);
        ext.put("in_her_blacklist", 0);
        ext.put("in_blacklist", inBlacklist ? 1 : 0);
        ext.put("login_uid", viewer);
        ext.put("is_service_account", 0);
        ext.put("is_follow", followed ? 1 : 0);
        ext.put("is_be_followed", beFollowed ? 1 : 0);
        ext.put("home_page_privacy", privacy);
        ext.put("is_user", 1);
        ext.put("is_join_meet", 0);
        ext.put("user", extUser);
        ext.put("remark_name", "");
        ext.put("is_logoff", 0);

        JSONObject data = new JSONObject(true);
        data.put("top", top);
        data.put("head", headModules);
        data.put("feed", new JSONArray());
        data.put("ext", ext);
        data.put("cursors", "");
        data.put("user_id", uid);
        data.put("username", username);
        data.put("is_follow", followed ? 1 : 0);
        data.put("is_be_followed", beFollowed ? 1 : 0);
        data.put("in_blacklist", inBlacklist ? 1 : 0);
        return SiteServer.ok(data);
    }

    /** Follow (type 1) or unfollow (0) user uid; type 2 removes fans_uid from the signed-in user (uid) 's fans. */
    private MockResponse follow(Map<String, String> params, SiteServer site) {
        LoginRoutes login = site.routes(LoginRoutes.class);
        int me = login.uidOfToken(param(params, "authorization"));
        if (me == 0) {
            return SiteServer.fail(RET_FAIL, "请先登录");
        }
        int uid = intParam(params, "uid", 0);
        int type = intParam(params, "type", -1);
        switch (type) {
            case FOLLOW_ADD:
                if (uid == me) {
                    return SiteServer.fail(RET_FAIL, "不能关注自己");
                }
                if (!login.exists(uid)) {
                    return SiteServer.fail(RET_FAIL, "用户不存在");
                }
                if (blacklist(uid).contains(me)) {
                    return SiteServer.fail(RET_FAIL, "对方拒绝了你的关注");
                }
                following(me).add(uid);
                return SiteServer.ok("关注成功");
            case FOLLOW_REMOVE:
                following(me).remove(uid);
                return SiteServer.ok("已取消关注");
            case FOLLOW_REMOVE_FAN:
                if (uid != me) {
                    return SiteServer.fail(RET_FAIL, "只能移除自己的粉丝");
                }
                int fan = intParam(params, "fans_uid", 0);
                if (!following(fan).remove(me)) {
                    return SiteServer.fail(RET_FAIL, "对方不是你的粉丝");
                }
                return SiteServer.ok("已移除粉丝");
            default:
                return SiteServer.fail(RET_FAIL, "参数错误");
        }
    }

    /** Puts user uid on the signed-in user's blacklist (type 0; both stop following each other) or takes them off (type 1). */
    private MockResponse setBlacklist(Map<String, String> params, SiteServer site) {
        LoginRoutes login = site.routes(LoginRoutes.class);
        int me = login.uidOfToken(param(params, "authorization"));
        if (me == 0) {
            return SiteServer.fail(RET_FAIL, "请先登录");
        }
        int uid = intParam(params, "uid", 0);
        if (uid == me || !login.exists(uid)) {
            return SiteServer.fail(RET_FAIL, "用户不存在");
        }
        int type = intParam(params, "type", -1);
        if (type == 0) {
            blacklist(me).add(uid);
            following(me).remove(uid);
            following(uid).remove(me);
            return SiteServer.ok(null);
        }
        if (type == 1) {
            if (!blacklist(me).remove(uid)) {
                return SiteServer.fail(RET_FAIL, "对方不在黑名单中");
            }
            return SiteServer.ok(null);
        }
        return SiteServer.fail(RET_FAIL, "参数错误");
    }

    /** The posts user uid wrote, newest first, a page of PAGE_SIZE at a time. */
    private MockResponse userPosts(Map<String, String> params, SiteServer site) {
        int uid = intParam(params, "uid", 0);
        if (!site.routes(LoginRoutes.class).exists(uid)) {
            return SiteServer.fail(RET_FAIL, "用户不存在");
        }
        ForumRoutes forum = site.routes(ForumRoutes.class);
        List<JSONObject> posts = forum == null ? new ArrayList<JSONObject>() : forum.threadsOf(uid);
        int page = Math.max(1, intParam(params, "page", 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(posts.size(), page * PAGE_SIZE); i++) {
            list.add(posts.get(i));
        }
        return SiteServer.ok(list);
    }

    /**
     * The dating profile shown on a home page's "资料" tab: the user's gender. Nobody has joined
     * dating here (join_status 0), so the dating sections stay hidden.
     */
    private MockResponse jiaoyouInfo(Map<String, String> params, SiteServer site) {
        LoginRoutes login = site.routes(LoginRoutes.class);
        int uid = intParam(params, "uid", 0);
        if (!login.exists(uid)) {
            return SiteServer.fail(RET_FAIL, "用户不存在");
        }
        int viewer = login.uidOfToken(param(params, "authorization"));
        int gender = login.genderOf(uid);
        JSONObject list = new JSONObject(true);
        list.put("gender", gender == 1 ? "男" : gender == 2 ? "女" : "保密");
        list.put("age", "0岁");
        list.put("constellation", "");
        JSONObject audio = new JSONObject(true);
        audio.put("url", "");
        audio.put("attach_time", 0);
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        data.put("join_status", 0);
        data.put("join_status_me", 0);
        data.put("is_friend", viewer != 0 && isFollowing(viewer, uid) && isFollowing(uid, viewer) ? 1 : 0);
        data.put("privacy_status", 0);
        data.put("review_status_me", -1);
        data.put("admin_need_vip", 0);
        data.put("is_meet_vip", 0);
        data.put("photos", new JSONArray());
        data.put("photos_num", 0);
        data.put("declaration", "");
        data.put("audio", audio);
        data.put("tags", new JSONArray());
        data.put("distance", "");
        return SiteServer.ok(data);
    }

    /** The signed-in user's collection folders: the default one, holding the posts the user collected. */
    private MockResponse collectFolders(Map<String, String> params, SiteServer site) {
        int me = site.routes(LoginRoutes.class).uidOfToken(param(params, "authorization"));
        if (me == 0) {
            return SiteServer.fail(RET_FAIL, "请先登录");
        }
        ForumRoutes forum = site.routes(ForumRoutes.class);
        JSONArray list = new JSONArray();
        JSONObject defaultFolder = new JSONObject(true);
        defaultFolder.put("id", 0);
        defaultFolder.put("name", "默认收藏夹");
        defaultFolder.put("total", forum == null ? 0 : forum.collectedCount(me));
        defaultFolder.put("is_default", 1);
        list.add(defaultFolder);
        return SiteServer.ok(list);
    }

    // ---- state ----

    private Set<Integer> following(int uid) {
        Set<Integer> set = following.get(uid);
        if (set == null) {
            set = new LinkedHashSet<>();
            following.put(uid, set);
        }
        return set;
    }

    private Set<Integer> blacklist(int uid) {
        Set<Integer> set = blacklists.get(uid);
        if (set == null) {
            set = new LinkedHashSet<>();
            blacklists.put(uid, set);
        }
        return set;
    }

    private static JSONObject module(int type, JSONObject data) {
        JSONObject module = new JSONObject(true);
        module.put("type", type);
        module.put("data", data);
        module.put("line", 0);
        return module;
    }

    private static JSONObject tab(int type, String text) {
        JSONObject tab = new JSONObject(true);
        tab.put("type", type);
        tab.put("text", text);
        tab.put("url", "");
        return tab;
    }

    private static String param(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null || "null".equals(value) ? "" : value;
    }

    private static int intParam(Map<String, String> params, String name, int fallback) {
        try {
            return Integer.parseInt(param(params, name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
