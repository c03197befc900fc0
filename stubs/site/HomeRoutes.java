/*
 * Stand-in for the site API server (see SiteServer): the home paths — a channel's columns
 * (home/channel-data), one page of a column's info flow (home/column-data) and a special topic's ads
 * (home/topic-ads, with the ad pictures at home/ad-image/{id}). The seed: the fixed channels of
 * the dynamic (cid 0), circle (1), find (2; its third column is the site's shop page, a web
 * column, its fourth the make-friends cards), my (4) and forum (5) tabs, and for any other channel a forum column and a topic column; each
 * column has 25 posts, made on its first page as posts of its own board (fid: the column's tab id) in ForumRoutes,
 * each opening its thread; special topic 1 has a full-screen and a page ad.
 * The modules the site puts at the head of a column's first page (icon entrances, ads, ...) are
 * set with setHeadModules.
 */
package site;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public final class HomeRoutes implements SiteServer.Routes {

    /** Column kinds, as util.DensityUtil's column factory reads col_type. */
    static final int COLUMN_FORUM = 3;
    static final int COLUMN_TOPIC = 4;
    static final int COLUMN_WEB = 8;
    static final int COLUMN_DEFAULT = 10;
    static final int COLUMN_MAKE_FRIEND = 21;
    static final int PAGE_SIZE = 10;
    static final int POSTS_PER_COLUMN = 25;
    /** The uid the columns' posts are written by (the site's editor, no registered user). */
    static final int COLUMN_EDITOR = 1;

    /** The posts of each column (tab id), made on the column's first page. */
    private final Map<Integer, List<JSONObject>> columnPosts = new HashMap<>();
    /** The modules at the head of each column's (tab id's) first page. */
    private final Map<Integer, JSONArray> headModules = new HashMap<>();

    /** Puts these modules ({type, line, data}) at the head of the column's first page. */
    public void setHeadModules(int tabId, JSONArray modules) {
        headModules.put(tabId, modules);
    }

    @Override
    public MockResponse serve(String path, Map<String, String> params, SiteServer site) {
        switch (path) {
            case "home/channel-data":
                return channel(params, site);
            case "home/column-data":
                return columnData(params, site);
            case "home/topic-ads":
                return topicAds(params, site);
            default:
                if (path.startsWith("home/ad-image/")) {
                    return adImage();
                }
                return null;
        }
    }

    // ---- channels

    private MockResponse channel(Map<String, String> params, SiteServer site) {
        String cid = params.getOrDefault("cid", "");
        int channelId = toInt(params.get("channel_id"));
        int colId = toInt(params.get("col_id"));
        JSONArray tabs = new JSONArray();
        String title;
        switch (cid) {
            case "0":
                title = "动态";
                tabs.add(tab(1, "推荐", COLUMN_FORUM));
                tabs.add(tab(2, "话题", COLUMN_TOPIC));
                break;
            case "1":
                title = "圈子";
                tabs.add(tab(11, "圈子", COLUMN_FORUM));
                break;
            case "2":
                title = "发现";
                tabs.add(tab(21, "发现", COLUMN_FORUM));
                tabs.add(tab(22, "话题", COLUMN_TOPIC));
                // the site's shop page (WebRoutes), on the site's own domain
                tabs.add(tab(23, "商城", COLUMN_WEB));
                tabs.getJSONObject(2).put("col_url", site.url() + "wap/page/shop");
                tabs.add(tab(24, "交友", COLUMN_MAKE_FRIEND));
                break;
            case "4":
                title = "我的";
                tabs.add(tab(41, "我的", COLUMN_DEFAULT));
                break;
            case "5":
                title = "论坛";
                tabs.add(tab(51, "论坛", COLUMN_FORUM));
                break;
            default:
                if (channelId <= 0 && colId <= 0) {
                    return SiteServer.fail(404, "频道不存在");
                }
                // A channel asked for by id, or a channel shown as a column (col_id).
                int base = channelId > 0 ? 1000 + channelId * 10 : 2000 + colId * 10;
                title = "频道" + (channelId > 0 ? channelId : colId);
                tabs.add(tab(base + 1, "推荐", COLUMN_FORUM));
                tabs.add(tab(base + 2, "话题", COLUMN_TOPIC));
                break;
        }
        JSONObject ext = new JSONObject(true);
        ext.put("title", title);
        ext.put("share_title", title);
        ext.put("tabs", tabs);
        JSONObject data = new JSONObject(true);
        data.put("ext", ext);
        return SiteServer.ok(data);
    }

    private static JSONObject tab(int colId, String name, int type) {
        JSONObject tab = new JSONObject(true);
        tab.put("col_id", colId);
        tab.put("col_name", name);
        tab.put("col_type", type);
        return tab;
    }

    // ---- column info flows

    /**
     * One page of the column: up to PAGE_SIZE post modules from the cursor (the index after the
     * last page's posts, "0" for the first page), and the next cursor. Columns whose tab id ends
     * in 2 are topic columns, the others forum columns; each carries its forum (the column's board) or topic in ext.
     */
    private MockResponse columnData(Map<String, String> params, SiteServer site) {
        int tabId = toInt(params.get("tab_id"));
        if (tabId <= 0) {
            return SiteServer.fail(404, "栏目不存在");
        }
        ForumRoutes boards = site.routes(ForumRoutes.class);
        String boardName = boards.columnBoard(tabId, "版块" + tabId);
        List<JSONObject> posts = columnPosts.computeIfAbsent(tabId, id -> seedPosts(id, boards));
        int start = Math.max(0, toInt(params.get("cursor")));
        int end = Math.min(posts.size(), start + PAGE_SIZE);
        JSONArray feed = new JSONArray();
        for (int i = start; i < end; i++) {
            feed.add(postModule(posts.get(i)));
        }
        JSONObject ext = new JSONObject(true);
        if (tabId % 10 == 2) {
            JSONObject topic = new JSONObject(true);
            topic.put("id", tabId);
            topic.put("name", "话题" + tabId);
            topic.put("icon", "");
            topic.put("show_entrance", 1);
            topic.put("join_img_numStr", posts.size() + "人参与");
            ext.put("topic", topic);
        } else {
            JSONObject forum = new JSONObject(true);
            forum.put("fid", tabId);
            forum.put("fname", boardName);
            forum.put("descrip", "共" + posts.size() + "篇帖子");
            forum.put("logo", "");
            forum.put("show_entrance", 1);
            ext.put("forumInfo", forum);
        }
        JSONObject data = new JSONObject(true);
        data.put("top", new JSONArray());
        data.put("head", start == 0 ? headModules.getOrDefault(tabId, new JSONArray()) : new JSONArray());
        data.put("feed", feed);
        data.put("cursors", String.valueOf(end));
        data.put("ext", ext);
        return SiteServer.ok(data);
    }

    /** The column's posts, kept as the site editor's posts in the column's board (fid: tab id). */
    private static List<JSONObject> seedPosts(int tabId, ForumRoutes forum) {
        List<JSONObject> posts = new ArrayList<>();
        for (int i = 1; i <= POSTS_PER_COLUMN; i++) {
            JSONObject post = new JSONObject(true);
            post.put("title", "栏目" + tabId + "的第" + i + "篇帖子");
            post.put("desc", "第" + i + "篇");
            int tid = forum.seedPost(COLUMN_EDITOR, tabId, post.getString("title"), post.getString("desc"));
            post.put("id", tid);
            post.put("direct", "pelmevex://thread?tid=" + tid);
            post.put("need_login", 0);
            posts.add(post);
        }
        return posts;
    }

    /** A post as a text-grid module (type 2106) of one entry. */
    private static JSONObject postModule(JSONObject post) {
        JSONObject data = new JSONObject(true);
        data.put("title", post.getString("title"));
        data.put("show_title", 1);
        data.put("desc_status", 0);
        data.put("item_per_row", 1);
        JSONArray items = new JSONArray();
        items.add(post);
        data.put("items", items);
        JSONObject module = new JSONObject(true);
        module.put("type", 2106);
        module.put("line", 1);
        module.put("data", data);
        return module;
    }

    // ---- special topic ads

    /** Topic 1 has an own full-screen ad and an own page ad, each opening a thread (3001, 3002); other topics have none. */
    private MockResponse topicAds(Map<String, String> params, SiteServer site) {
        int sid = toInt(params.get("sid"));
        JSONObject data = new JSONObject(true);
        if (sid == 1) {
            data.put("open", ownAd(1, "专题开屏广告", site));
            data.put("index", ownAd(2, "专题页面广告", site));
        }
        return SiteServer.ok(data);
    }

    private static JSONObject ownAd(int adId, String name, SiteServer site) {
        JSONObject ad = new JSONObject(true);
        ad.put("ad_id", adId);
        ad.put("name", name);
        ad.put("direct", "pelmevex://thread?tid=" + (3000 + adId));
        ad.put("start_at", 0);
        ad.put("expire_at", 4102444800L);
        ad.put("time", 3000);
        ad.put("show_ad", 1);
        JSONObject attach = new JSONObject(true);
        attach.put("type", 1);
        attach.put("url", site.url() + "home/ad-image/" + adId);
        JSONArray attaches = new JSONArray();
        attaches.add(attach);
        ad.put("attach", attaches);
        JSONObject module = new JSONObject(true);
        module.put("type", 500);
        module.put("data", ad);
        return module;
    }

    /** A white 1x1 PNG, the picture of every seeded ad. */
    private static MockResponse adImage() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0xFFFFFF);
        Buffer body = new Buffer();
        try {
            javax.imageio.ImageIO.write(image, "png", body.outputStream());
        } catch (java.io.IOException e) {
            return SiteServer.fail(500, "图片生成失败");
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(body);
    }

    private static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
