/*
 * Stand-in for the site API server (see SiteServer): the forum paths — a post's page
 * (forum/thread-detail: its HTML and native values), the board list (forum/board-list), a board's
 * page (forum/plate-index), publishing (forum/publish-init, with the attachment prices a board
 * offers; forum/publish-info, forum/publish; the
 * files of a post: forum/upload-file, read back under forum/file/; the declarations an author may
 * put on a post: forum/declarations),
 * replying (forum/reply), reporting (forum/report), liking (forum/ping), collecting
 * (forum/collect-thread), anonymity (forum/check-anonymous), deleting (forum/delete-thread) and
 * following a board (forum/favor-forum); an admin's page for a reply (wap/manage-comment); the boards' groups (forum/board-groups) and the boards of a
 * group or that a user follows (forum/board-list). Boards, posts, replies, likes, collections and
 * reports live in memory. The seed: three boards in two groups, one of which takes anonymous
 * replies, and no posts; the home columns' boards and posts are added as the columns are first asked for (HomeRoutes).
 */
package site;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

public final class ForumRoutes implements SiteServer.Routes {

    /** Any refusal (no such post, not signed in, empty content ...); the text says which. */
    public static final int RET_FAIL = 1;
    static final int PAGE_SIZE = 10;

    private static volatile ForumRoutes latest;

    private final Map<Integer, Board> boards = new LinkedHashMap<>();
    private final Map<Integer, Thread> threads = new LinkedHashMap<>();
    private final List<Report> reports = new ArrayList<>();
    private final Map<Integer, StoredFile> files = new LinkedHashMap<>();
    private int nextTid = 1;
    private int nextPid = 1;
    private int nextFileId = 1;

    /** A file uploaded with a post (a picture, a video, an attachment). */
    static final class StoredFile {
        int id;
        int uid;
        int type;
        String name;
        byte[] bytes;
    }

    static final class Board {
        int fid;
        String name;
        String group;
        boolean anonymousReplies;
        final Set<Integer> followers = new LinkedHashSet<>();
    }

    static final class Thread {
        int tid;
        int fid;
        int authorUid;
        String title;
        String content;
        /** The body as written on the publish screen (with its markup), or null. */
        String html;
        long created;
        boolean anonymous;
        final List<Reply> replies = new ArrayList<>();
        final Set<Integer> likes = new LinkedHashSet<>();
        final Set<Integer> collectors = new LinkedHashSet<>();
    }

    static final class Reply {
        int pid;
        int uid;
        int replyToPid;
        String content;
        boolean anonymous;
        long created;
    }

    /** A report as the site keeps it: who reported what (type: 1 post, 2 pai, 3 content, 4 user, 5 live) and why. */
    public static final class Report {
        public int uid;
        public int type;
        public int targetId;
        public String reason;
        public String content;
        public long created;
    }

    public ForumRoutes() {
        board(1, "综合讨论", "社区", false);
        board(2, "本地生活", "生活", false);
        board(3, "匿名树洞", "社区", true);
        latest = this;
    }

    /** The routes of the running site server. */
    public static ForumRoutes latest() {
        return latest;
    }

    private void board(int fid, String name, String group, boolean anonymousReplies) {
        Board board = new Board();
        board.fid = fid;
        board.name = name;
        board.group = group;
        board.anonymousReplies = anonymousReplies;
        boards.put(fid, board);
    }

    @Override
    public MockResponse serve(String path, Map<String, String> params, SiteServer site) {
        switch (path) {
            case "forum/thread-detail":
                return threadDetail(params);
            case "forum/board-groups":
                return boardGroups();
            case "forum/board-list":
                return boardList(params);
            case "forum/plate-index":
                return plateIndex(params);
            case "forum/publish-init":
                return publishInit(params);
            case "forum/publish-info":
                return publishInfo(params);
            case "forum/publish":
                return publish(params);
            case "forum/reply":
                return reply(params);
            case "forum/report":
                return report(params);
            case "forum/ping":
                return ping(params);
            case "forum/collect-thread":
                return collect(params);
            case "forum/check-anonymous":
                return checkAnonymous(params);
            case "forum/delete-thread":
                return deleteThread(params);
            case "forum/favor-forum":
                return favorForum(params);
            case "forum/upload-file":
                return uploadFile(params, site);
            case "forum/declarations":
                return declarations();
            case "wap/manage-comment":
                return manageComment(params);
            default:
                if (path.startsWith(FILE_PATH)) {
                    return file(path);
                }
                return null;
        }
    }

    // ---- a post's page

    /** The admin's page for managing a reply (a post page's manage link names its pid). */
    private MockResponse manageComment(Map<String, String> params) {
        int pid = toInt(params.get("pid"));
        for (Thread thread : threads.values()) {
            for (Reply reply : thread.replies) {
                if (reply.pid == pid) {
                    return SiteServer.page("评论管理", "<p>" + SiteServer.escape(thread.title) + "</p><p>"
                            + SiteServer.escape(nameOf(reply.uid, reply.anonymous) + ": " + reply.content) + "</p>");
                }
            }
        }
        return SiteServer.fail(404, "页面不存在").setResponseCode(404);
    }

    private MockResponse threadDetail(Map<String, String> params) {
        Thread thread = threads.get(toInt(params.get("tid")));
        if (thread == null) {
            return SiteServer.fail(RET_FAIL, "帖子不存在或已被删除");
        }
        int uid = uid(params);
        int totalPages = Math.max(1, (thread.replies.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.min(Math.max(1, toInt(params.get("page"))), totalPages);
        boolean authorOnly = toInt(params.get("author_only")) == 1;
        List<Reply> shown = new ArrayList<>();
        for (Reply reply : thread.replies) {
            if (!authorOnly || reply.uid == thread.authorUid) {
                shown.add(reply);
            }
        }
        if (toInt(params.get("order")) == 1) {
            shown = new ArrayList<>(shown);
            Collections.reverse(shown);
        }
        int from = Math.min(shown.size(), (page - 1) * PAGE_SIZE);
        List<Reply> pageReplies = shown.subList(from, Math.min(shown.size(), from + PAGE_SIZE));

        StringBuilder html = new StringBuilder();
        html.append("<html><head><meta charset=\"utf-8\"><title>").append(escape(thread.title)).append("</title></head><body>");
        html.append("<h1 id=\"title\">").append(escape(thread.title)).append("</h1>");
        html.append("<div id=\"author\">").append(escape(nameOf(thread.authorUid, thread.anonymous))).append("</div>");
        html.append("<div id=\"content\">").append(escape(thread.content)).append("</div>");
        html.append("<div id=\"replies\">");
        for (Reply reply : pageReplies) {
            html.append("<div class=\"reply\" data-pid=\"").append(reply.pid).append("\"><b>")
                    .append(escape(nameOf(reply.uid, reply.anonymous))).append("</b>: ")
                    .append(escape(reply.content)).append("</div>");
        }
        html.append("</div></body></html>");

        JSONObject p = new JSONObject(true);
        p.put("tid", thread.tid);
        p.put("fid", thread.fid);
        p.put("touid", thread.authorUid);
        p.put("author", nameOf(thread.authorUid, thread.anonymous));
        p.put("threadTitle", thread.title);
        p.put("is_anonymous", thread.anonymous ? 1 : 0);
        p.put("is_delete", 0);
        p.put("is_can_del", uid != 0 && uid == thread.authorUid ? 1 : 0);
        p.put("ifcheck", 0);
        p.put("isping", thread.likes.contains(uid) ? 1 : 0);
        p.put("isfavor", thread.collectors.contains(uid) ? 1 : 0);
        p.put("pingnum", thread.likes.size());
        p.put("replies", thread.replies.size());
        p.put("totalReplies", thread.replies.size());
        p.put("totalpages", totalPages);
        p.put("retweet", 0);
        p.put("sharelink", "wap/thread/view-thread/tid/" + thread.tid);
        p.put("shareimg", "");
        p.put("shareTitle", thread.title);
        p.put("sharecontent", abstractOf(thread.content));
        p.put("share_help_num", "0");
        p.put("allow_like", 1);
        p.put("allow_reply", 1);
        JSONObject data = new JSONObject(true);
        data.put("data", html.toString());
        data.put("params", p);
        return SiteServer.ok(data);
    }

    // ---- boards

    private MockResponse boardGroups() {
        Set<String> groups = new LinkedHashSet<>();
        for (Board board : boards.values()) {
            groups.add(board.group);
        }
        return SiteServer.ok(new JSONArray(new ArrayList<>(groups)));
    }

    /** The boards of the group, or those that the user follower follows; all boards with neither. */
    private MockResponse boardList(Map<String, String> params) {
        int uid = uid(params);
        String group = params.get("group");
        int follower = toInt(params.get("follower"));
        JSONArray list = new JSONArray();
        for (Board board : boards.values()) {
            if ((group == null || group.equals(board.group)) && (follower == 0 || board.followers.contains(follower))) {
                list.add(boardJson(board, uid));
            }
        }
        return SiteServer.ok(list);
    }

    private JSONObject boardJson(Board board, int uid) {
        JSONObject json = new JSONObject(true);
        json.put("fid", String.valueOf(board.fid));
        json.put("name", board.name);
        json.put("favors", String.valueOf(board.followers.size()));
        json.put("logo", "");
        json.put("isfavor", board.followers.contains(uid) ? 1 : 0);
        return json;
    }

    /**
     * A board's page: its posts, PAGE_SIZE a page from the cursor, of the tab (1 newest first, 2
     * hot: most replies and likes first) and the sort (0 newest first, 1 latest replied first); its
     * tabs, sorts and share in ext.
     */
    private MockResponse plateIndex(Map<String, String> params) {
        int fid = toInt(params.get("fid"));
        Board board = boards.get(fid);
        if (board == null) {
            return SiteServer.fail(RET_FAIL, "版块不存在");
        }
        int uid = uid(params);
        List<Thread> list = new ArrayList<>();
        for (Thread thread : threads.values()) {
            if (thread.fid == fid) {
                list.add(0, thread);
            }
        }
        // Tab 2 (hot): most replies and likes first; sort 1: latest replied first; else newest first.
        final int tabId = toInt(params.get("tab_id")) == TAB_HOT ? TAB_HOT : TAB_NEW;
        if (tabId == TAB_HOT) {
            list.sort((a, b) -> Integer.compare(b.replies.size() + b.likes.size(), a.replies.size() + a.likes.size()));
        } else if (toInt(params.get("sort_id")) == SORT_REPLIED) {
            list.sort((a, b) -> Long.compare(lastActive(b), lastActive(a)));
        }
        int start = Math.max(0, toInt(params.get("cursor")));
        int end = Math.min(list.size(), start + PAGE_SIZE);
        JSONArray feed = new JSONArray();
        for (int i = start; i < end; i++) {
            feed.add(threadModule(list.get(i)));
        }
        JSONObject forum = new JSONObject(true);
        forum.put("fid", board.fid);
        forum.put("name", board.name);
        forum.put("logo", "");
        forum.put("isfavor", board.followers.contains(uid) ? 1 : 0);
        forum.put("is_sort", 0);
        JSONArray sorts = new JSONArray();
        sorts.add(sort(SORT_NEW, "最新发布"));
        sorts.add(sort(SORT_REPLIED, "最新回复"));
        forum.put("sort", sorts);
        JSONArray tabs = new JSONArray();
        tabs.add(tab(TAB_NEW, "最新"));
        tabs.add(tab(TAB_HOT, "热门"));
        JSONObject share = new JSONObject(true);
        share.put("title", board.name);
        share.put("url", "wap/forum/plate/fid/" + board.fid);
        share.put("desc", board.name);
        share.put("image", "");
        share.put("direct", "");
        JSONObject ext = new JSONObject(true);
        ext.put("name", board.name);
        ext.put("forum", forum);
        ext.put("tabs", tabs);
        ext.put("tabid", tabId);
        ext.put("tab_id", tabId);
        ext.put("share", share);
        JSONObject data = new JSONObject(true);
        data.put("top", new JSONArray());
        data.put("head", new JSONArray());
        data.put("feed", feed);
        data.put("cursors", String.valueOf(end));
        data.put("ext", ext);
        return SiteServer.ok(data);
    }

    static final int TAB_NEW = 1;
    static final int TAB_HOT = 2;
    static final int SORT_NEW = 0;
    static final int SORT_REPLIED = 1;

    private static JSONObject tab(int id, String name) {
        JSONObject tab = new JSONObject(true);
        tab.put("tab_id", id);
        tab.put("tab_name", name);
        return tab;
    }

    private static JSONObject sort(int id, String name) {
        JSONObject sort = new JSONObject(true);
        sort.put("id", id);
        sort.put("name", name);
        return sort;
    }

    /** When a post was last written to: its newest reply, or its own time. */
    private static long lastActive(Thread thread) {
        long last = thread.created;
        for (Reply reply : thread.replies) {
            last = Math.max(last, reply.created);
        }
        return last;
    }

    /** A post as a text-grid module (type 2106) of one entry, as the home columns show posts. */
    private JSONObject threadModule(Thread thread) {
        JSONObject item = new JSONObject(true);
        item.put("id", thread.tid);
        item.put("title", thread.title);
        item.put("desc", abstractOf(thread.content));
        item.put("direct", RoutesRoutes.APP_SCHEME + "://thread?tid=" + thread.tid);
        item.put("need_login", 0);
        JSONArray items = new JSONArray();
        items.add(item);
        JSONObject data = new JSONObject(true);
        data.put("title", thread.title);
        data.put("show_title", 1);
        data.put("desc_status", 0);
        data.put("item_per_row", 1);
        data.put("items", items);
        JSONObject module = new JSONObject(true);
        module.put("type", 2106);
        module.put("line", 1);
        module.put("data", data);
        return module;
    }

    private MockResponse favorForum(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notLoggedIn();
        }
        Board board = boards.get(toInt(params.get("fid")));
        if (board == null) {
            return SiteServer.fail(RET_FAIL, "版块不存在");
        }
        if (toInt(params.get("is_favor")) == 1) {
            board.followers.add(uid);
        } else {
            board.followers.remove(uid);
        }
        return SiteServer.ok(null);
    }

    // ---- publishing

    /** The settings of publishing in a board: its name and whether it takes anonymous posts. */
    /** The site's attachment prices (title, cash). */
    static final String[][] REWARD_STEPS = {{"免费", "0"}, {"1元", "1.00"}, {"5元", "5.00"}};

    private MockResponse publishInit(Map<String, String> params) {
        Board board = boards.get(toInt(params.get("fid")));
        if (board == null) {
            return SiteServer.fail(RET_FAIL, "版块不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("fid", board.fid);
        data.put("forum_name", board.name);
        data.put("anonymous", board.anonymousReplies ? 1 : 0);
        data.put("allow_publish", 1);
        data.put("allow_publish_err", "");
        data.put("allow_reply_like_ban", 1);
        // The built-in editor page of the app is used (no page of the site's own).
        data.put("edit_url", "");
        JSONArray ranges = new JSONArray();
        ranges.add(showRange("0", "公开"));
        if (board.anonymousReplies) {
            ranges.add(showRange("3", "匿名"));
        }
        data.put("show_range", ranges);
        // The prices a reader may be asked for an attachment, free first.
        JSONArray rewardSteps = new JSONArray();
        for (String[] step : REWARD_STEPS) {
            JSONObject json = new JSONObject(true);
            json.put("title", step[0]);
            json.put("cash", step[1]);
            rewardSteps.add(json);
        }
        data.put("reward_step", rewardSteps);
        JSONObject tips = new JSONObject(true);
        tips.put("publish_can", 1);
        tips.put("publish_need_pay", 0);
        tips.put("publish", "");
        tips.put("anonymity_can", board.anonymousReplies ? 1 : 0);
        tips.put("anonymity_need_pay", 0);
        tips.put("anonymity", "");
        tips.put("anonymity_free_can", board.anonymousReplies ? 1 : 0);
        tips.put("anonymity_free_text", board.anonymousReplies ? "" : "本版块不支持匿名发帖");
        data.put("tips", tips);
        return SiteServer.ok(data);
    }

    /**
     * The publish page of a board (fid) or of a post being edited (tid, or publish_id: its tid),
     * as the publish screen keeps it (target_fid, target_id, title, items_data: the body).
     */
    private MockResponse publishInfo(Map<String, String> params) {
        Thread thread = threads.get(toInt(first(params, "tid", "publish_id")));
        JSONObject data = new JSONObject(true);
        if (thread == null && (params.containsKey("tid") || params.containsKey("publish_id"))) {
            return SiteServer.fail(RET_FAIL, "帖子不存在或已被删除");
        }
        if (thread != null) {
            Board board = boards.get(thread.fid);
            data.put("fid", thread.fid);
            data.put("tid", thread.tid);
            data.put("title", thread.title);
            data.put("content", thread.content);
            data.put("target_fid", thread.fid);
            data.put("target_id", thread.tid);
            data.put("forum_name", board == null ? "" : board.name);
            data.put("show_range", thread.anonymous ? "3" : "0");
            JSONObject body = new JSONObject(true);
            body.put("type", 7);
            body.put("content", thread.html != null ? thread.html : escape(thread.content));
            body.put("contentWithOutHtml", thread.content);
            body.put("attaches", new JSONArray());
            JSONArray items = new JSONArray();
            items.add(body);
            data.put("items_data", items);
        } else {
            Board board = boards.get(toInt(params.get("fid")));
            if (board == null) {
                return SiteServer.fail(RET_FAIL, "版块不存在");
            }
            data.put("fid", board.fid);
            data.put("title", "");
            data.put("content", "");
        }
        return SiteServer.ok(data);
    }

    /**
     * A new post in a board, by the signed-in user; it is listed on the board's page after. A post
     * of the publish screen (target_fid, items_data) may name a post of the user's own to replace
     * (target_id); without a title, the post is titled with the start of its text.
     */
    private MockResponse publish(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notLoggedIn();
        }
        int fid = toInt(first(params, "fid", "forum_id", "forumId", "target_fid"));
        Board board = boards.get(fid);
        if (board == null) {
            return SiteServer.fail(RET_FAIL, "请选择版块");
        }
        String title = first(params, "title", "threadTitle");
        String content = contentOf(params);
        if (content.trim().isEmpty()) {
            return SiteServer.fail(RET_FAIL, "请输入内容");
        }
        if (title.trim().isEmpty()) {
            if (!params.containsKey("items_data")) {
                return SiteServer.fail(RET_FAIL, "请输入标题");
            }
            title = abstractOf(content.trim());
        }
        Thread thread;
        int targetId = toInt(params.get("target_id"));
        if (targetId > 0) {
            thread = threads.get(targetId);
            if (thread == null) {
                return SiteServer.fail(RET_FAIL, "帖子不存在或已被删除");
            }
            if (thread.authorUid != uid) {
                return SiteServer.fail(RET_FAIL, "只能编辑自己的帖子");
            }
        } else {
            thread = new Thread();
            thread.tid = nextTid++;
            thread.authorUid = uid;
            thread.created = System.currentTimeMillis();
        }
        thread.fid = fid;
        thread.title = title.trim();
        thread.content = content;
        thread.html = htmlOf(params);
        thread.anonymous = toInt(first(params, "is_anonymous", "anonymous")) == 1 || "3".equals(params.get("show_range"));
        threads.put(thread.tid, thread);
        JSONObject data = new JSONObject(true);
        data.put("id", thread.tid);
        data.put("tid", thread.tid);
        data.put("fid", thread.fid);
        data.put("title", thread.title);
        data.put("order_id", 0);
        return SiteServer.ok(data);
    }

    /** The body of a publish-screen post as written (its first item's markup), or null. */
    private static String htmlOf(Map<String, String> params) {
        String items = params.get("items_data");
        if (items == null || !items.startsWith("[")) {
            return null;
        }
        for (Object item : JSON.parseArray(items)) {
            if (item instanceof JSONObject && ((JSONObject) item).getIntValue("type") == 7) {
                return ((JSONObject) item).getString("content");
            }
        }
        return null;
    }

    private static JSONObject showRange(String type, String name) {
        JSONObject range = new JSONObject(true);
        range.put("type", type);
        range.put("name", name);
        range.put("need_cash", "");
        return range;
    }

    // ---- the files of posts

    static final String FILE_PATH = "forum/file/";

    /** Keeps a file of a post (data: its content in base64) and answers where it is read back. */
    private MockResponse uploadFile(Map<String, String> params, SiteServer site) {
        int uid = uid(params);
        if (uid == 0) {
            return notLoggedIn();
        }
        byte[] bytes;
        try {
            bytes = java.util.Base64.getDecoder().decode(params.getOrDefault("data", "").trim());
        } catch (IllegalArgumentException e) {
            return SiteServer.fail(RET_FAIL, "文件内容有误");
        }
        if (bytes.length == 0) {
            return SiteServer.fail(RET_FAIL, "文件为空");
        }
        StoredFile file = new StoredFile();
        file.id = nextFileId++;
        file.uid = uid;
        file.type = toInt(params.get("type"));
        String name = params.getOrDefault("file_name", "file").replace('/', '_');
        file.name = name.isEmpty() ? "file" : name;
        file.bytes = bytes;
        files.put(file.id, file);
        JSONObject data = new JSONObject(true);
        data.put("host", site.url() + FILE_PATH);
        data.put("name", file.id + "/" + file.name);
        int[] size = file.type == 0 ? imageSize(bytes) : new int[]{0, 0};
        data.put("w", size[0]);
        data.put("h", size[1]);
        return SiteServer.ok(data);
    }

    /** A kept file, as uploaded. */
    private MockResponse file(String path) {
        String rest = path.substring(FILE_PATH.length());
        int slash = rest.indexOf('/');
        StoredFile file = files.get(toInt(slash < 0 ? rest : rest.substring(0, slash)));
        if (file == null) {
            return new MockResponse().setResponseCode(404);
        }
        String type = java.net.URLConnection.guessContentTypeFromName(file.name);
        return new MockResponse().setHeader("Content-Type", type == null ? "application/octet-stream" : type)
                .setBody(new okio.Buffer().write(file.bytes));
    }

    /** The width and height of a PNG, GIF or JPEG picture, or 0s. */
    private static int[] imageSize(byte[] b) {
        try {
            javax.imageio.ImageReader reader = null;
            javax.imageio.stream.ImageInputStream in = javax.imageio.ImageIO.createImageInputStream(new java.io.ByteArrayInputStream(b));
            java.util.Iterator<javax.imageio.ImageReader> readers = javax.imageio.ImageIO.getImageReaders(in);
            if (readers.hasNext()) {
                reader = readers.next();
                reader.setInput(in);
                return new int[]{reader.getWidth(0), reader.getHeight(0)};
            }
        } catch (Exception ignored) {
            // not a picture the JDK reads
        }
        return new int[]{0, 0};
    }

    /** The files kept for posts so far: id, uid, type, name, size. */
    public synchronized List<JSONObject> files() {
        List<JSONObject> list = new ArrayList<>();
        for (StoredFile file : files.values()) {
            JSONObject item = new JSONObject(true);
            item.put("id", file.id);
            item.put("uid", file.uid);
            item.put("type", file.type);
            item.put("name", file.name);
            item.put("size", file.bytes.length);
            list.add(item);
        }
        return list;
    }

    // ---- declarations

    /** The declarations an author may put on a post: one of the type-1 ones, any of the type-2 ones. */
    private MockResponse declarations() {
        JSONArray list = new JSONArray();
        list.add(declaration(1, "原创", 1));
        list.add(declaration(5, "转载", 1));
        list.add(declaration(2, "内容含AI生成", 2));
        return SiteServer.ok(list);
    }

    private static JSONObject declaration(int markId, String mark, int type) {
        JSONObject item = new JSONObject(true);
        item.put("mark_id", markId);
        item.put("mark", mark);
        item.put("type", type);
        return item;
    }

    /** The text of a post: "content" as text, or the text parts of a list of content items. */
    private static String contentOf(Map<String, String> params) {
        String content = first(params, "content", "contents", "items", "items_data");
        if (content.startsWith("[")) {
            StringBuilder text = new StringBuilder();
            for (Object item : JSON.parseArray(content)) {
                if (item instanceof JSONObject) {
                    JSONObject part = (JSONObject) item;
                    String plain = part.getString("contentWithOutHtml");
                    String t = part.getString("text") != null ? part.getString("text")
                            : plain != null && !plain.trim().isEmpty() ? plain : part.getString("content");
                    if (t != null && !t.isEmpty()) {
                        if (text.length() > 0) {
                            text.append('\n');
                        }
                        text.append(t);
                    }
                } else if (item != null) {
                    text.append(item);
                }
            }
            return text.toString();
        }
        return content;
    }

    // ---- replies, likes, collections

    /** A reply to a post (pid: the reply it answers, 0 the post itself). */
    private MockResponse reply(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notLoggedIn();
        }
        Thread thread = threads.get(toInt(params.get("tid")));
        if (thread == null) {
            return SiteServer.fail(RET_FAIL, "帖子不存在或已被删除");
        }
        String content = params.getOrDefault("content", "");
        if (content.trim().isEmpty()) {
            return SiteServer.fail(RET_FAIL, "请输入回复内容");
        }
        Board board = boards.get(thread.fid);
        Reply reply = new Reply();
        reply.pid = nextPid++;
        reply.uid = uid;
        reply.replyToPid = toInt(first(params, "pid", "replyid", "reply_id"));
        reply.content = content;
        reply.anonymous = board != null && board.anonymousReplies && toInt(first(params, "is_anonymous", "anonymous")) == 1;
        reply.created = System.currentTimeMillis();
        thread.replies.add(reply);
        JSONObject data = new JSONObject(true);
        data.put("pid", reply.pid);
        data.put("tid", thread.tid);
        data.put("replies", thread.replies.size());
        return SiteServer.ok(data);
    }

    /** Likes (is_ping 1) or unlikes a post for the signed-in user. */
    private MockResponse ping(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notLoggedIn();
        }
        Thread thread = threads.get(toInt(params.get("tid")));
        if (thread == null) {
            return SiteServer.fail(RET_FAIL, "帖子不存在或已被删除");
        }
        boolean like = toInt(params.get("is_ping")) == 1;
        if (like) {
            thread.likes.add(uid);
        } else {
            thread.likes.remove(uid);
        }
        JSONObject data = new JSONObject(true);
        data.put("like_num", thread.likes.size());
        data.put("is_liked", thread.likes.contains(uid) ? 1 : 0);
        data.put("tip", like ? "点赞成功" : "已取消点赞");
        return SiteServer.ok(data);
    }

    /** Collects (is_favor 1) or uncollects a post; without is_favor the call switches it. */
    private MockResponse collect(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notLoggedIn();
        }
        Thread thread = threads.get(toInt(params.get("tid")));
        if (thread == null) {
            return SiteServer.fail(RET_FAIL, "帖子不存在或已被删除");
        }
        boolean collect = params.containsKey("is_favor") ? toInt(params.get("is_favor")) == 1 : !thread.collectors.contains(uid);
        if (collect) {
            thread.collectors.add(uid);
        } else {
            thread.collectors.remove(uid);
        }
        JSONObject data = new JSONObject(true);
        if (collect) {
            JSONObject favorite = new JSONObject(true);
            favorite.put("folder_id", 0);
            favorite.put("folder_name", "默认收藏夹");
            data.put("favorite", favorite);
        }
        return SiteServer.ok(data);
    }

    private MockResponse checkAnonymous(Map<String, String> params) {
        Thread thread = threads.get(toInt(params.get("tid")));
        Board board = boards.get(thread != null ? thread.fid : toInt(params.get("fid")));
        JSONObject data = new JSONObject(true);
        data.put("anonymous", board != null && board.anonymousReplies ? 1 : 0);
        data.put("select_anonymous_btn", board != null && board.anonymousReplies ? 1 : 0);
        return SiteServer.ok(data);
    }

    /** The author deletes a post. */
    private MockResponse deleteThread(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notLoggedIn();
        }
        Thread thread = threads.get(toInt(params.get("tid")));
        if (thread == null) {
            return SiteServer.fail(RET_FAIL, "帖子不存在或已被删除");
        }
        if (thread.authorUid != uid) {
            return SiteServer.fail(RET_FAIL, "只能删除自己的帖子");
        }
        threads.remove(thread.tid);
        return SiteServer.ok(null);
    }

    // ---- reports

    /** A report of a post, a reply or a user; the site keeps it for its moderators. */
    private MockResponse report(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notLoggedIn();
        }
        int targetId = toInt(first(params, "belong_id", "target_id", "id", "tid"));
        String reason = first(params, "reason", "type_name");
        if (targetId <= 0) {
            return SiteServer.fail(RET_FAIL, "举报对象不存在");
        }
        if (reason.trim().isEmpty()) {
            return SiteServer.fail(RET_FAIL, "请选择举报原因");
        }
        Report report = new Report();
        report.uid = uid;
        report.type = toInt(first(params, "belong_type", "type"));
        report.targetId = targetId;
        report.reason = reason;
        report.content = params.getOrDefault("content", "");
        report.created = System.currentTimeMillis();
        reports.add(report);
        return SiteServer.ok(null);
    }

    /** The reports received so far, oldest first. */
    public synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }

    // ---- helpers

    private static int uid(Map<String, String> params) {
        LoginRoutes login = LoginRoutes.latest();
        return login == null ? 0 : login.uidOfToken(params.get("authorization"));
    }

    private static String nameOf(int uid, boolean anonymous) {
        return anonymous ? "匿名用户" : "用户" + uid;
    }

    private static String abstractOf(String content) {
        String text = content == null ? "" : content.replace('\n', ' ');
        return text.length() > 60 ? text.substring(0, 60) + "…" : text;
    }

    private static String first(Map<String, String> params, String... names) {
        for (String name : names) {
            String value = params.get(name);
            if (value != null) {
                return value;
            }
        }
        return "";
    }

    private static MockResponse notLoggedIn() {
        return SiteServer.fail(RET_FAIL, "请先登录");
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("\n", "<br>");
    }

    private static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- read by the other areas' routes (appended for PersonRoutes) ----

    /** The posts the user wrote (not anonymously), newest first: tid, fid, title, content, created. */
    public synchronized List<JSONObject> threadsOf(int uid) {
        List<JSONObject> list = new ArrayList<>();
        for (Thread thread : threads.values()) {
            if (thread.authorUid == uid && !thread.anonymous) {
                JSONObject item = new JSONObject(true);
                item.put("tid", thread.tid);
                item.put("fid", thread.fid);
                item.put("title", thread.title);
                item.put("content", thread.content);
                item.put("created", thread.created);
                list.add(0, item);
            }
        }
        return list;
    }

    /** How many posts the user has collected (all in the default folder). */
    public synchronized int collectedCount(int uid) {
        int count = 0;
        for (Thread thread : threads.values()) {
            if (thread.collectors.contains(uid)) {
                count++;
            }
        }
        return count;
    }

    // ---- seeding (for the start and the tests) ----

    /** A post by uid in the board fid, kept as if published; answers its tid. */
    public synchronized int seedPost(int uid, int fid, String title, String content) {
        Thread thread = new Thread();
        thread.tid = nextTid++;
        thread.fid = fid;
        thread.authorUid = uid;
        thread.title = title;
        thread.content = content;
        thread.created = System.currentTimeMillis();
        threads.put(thread.tid, thread);
        return thread.tid;
    }

    /** A home column's board: the board fid, made with this name (in the group 栏目) where the site has none; answers its name. */
    public synchronized String columnBoard(int fid, String name) {
        if (!boards.containsKey(fid)) {
            board(fid, name, "栏目", false);
        }
        return boards.get(fid).name;
    }

    /** A reply by uid to the post tid, kept as if sent; answers its pid. */
    public synchronized int seedReply(int tid, int uid, String content) {
        Reply reply = new Reply();
        reply.pid = nextPid++;
        reply.uid = uid;
        reply.content = content;
        reply.created = System.currentTimeMillis();
        threads.get(tid).replies.add(reply);
        return reply.pid;
    }

    /** The post tid as the site keeps it (tid, fid, uid, title, content, replies, likes, collectors), or null. */
    public synchronized JSONObject post(int tid) {
        Thread thread = threads.get(tid);
        if (thread == null) {
            return null;
        }
        JSONObject item = new JSONObject(true);
        item.put("tid", thread.tid);
        item.put("fid", thread.fid);
        item.put("uid", thread.authorUid);
        item.put("title", thread.title);
        item.put("content", thread.content);
        item.put("anonymous", thread.anonymous);
        JSONArray replies = new JSONArray();
        for (Reply reply : thread.replies) {
            JSONObject r = new JSONObject(true);
            r.put("pid", reply.pid);
            r.put("uid", reply.uid);
            r.put("content", reply.content);
            r.put("anonymous", reply.anonymous);
            replies.add(r);
        }
        item.put("replies", replies);
        item.put("likes", new ArrayList<>(thread.likes));
        item.put("collectors", new ArrayList<>(thread.collectors));
        return item;
    }
}
