/*
 * Stand-in for the site API server (see SiteServer): the pai (short posts and videos) and dating
 * paths of com.qianfanyun.base.apiservice.PaiService, and the head of the old pai page
 * (pai/recommend, api.RecommendRequest). The seed: eight dating members (uids from
 * 9001, four women and four men), six pai videos by them, the greetings one can send, and two ads
 * over the recommendations. Likes, collects, comments, deletions, greetings and like/pass choices
 * are kept in memory; the signed-in user is LoginRoutes' (the token). The pictures (covers,
 * avatars, ads) are drawn on request at pai/media/...; the stand-in holds no video files, so a
 * pai's play_url is empty and the detail page shows its cover.
 */
package site;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public final class PaiRoutes implements SiteServer.Routes {

    /** Any refusal; the text says which. */
    public static final int RET_FAIL = 1;

    /** PaiNewDetailEntity.target_type of a pai (1 is a forum thread). */
    static final int TARGET_PAI = 2;
    /** PaiNewDetailEntity.type of a video item (501 is an ad). */
    static final int ITEM_VIDEO = 127;
    /** The text-grid module (one entry per row) the hot users are listed in. */
    static final int MODULE_TEXT_GRID = 2106;

    static final int PAGE_SIZE = 10;
    static final int REPLY_PAGE_SIZE = 20;
    static final int VIDEO_PAGE_SIZE = 5;
    static final int HOT_BARS = 5;
    static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    static final class Member {
        int uid;
        String name;
        int gender;
        int age;
        int height;
    }

    static final class Pai {
        int id;
        int uid;
        String content;
        String tag;
        int width;
        int height;
        long createdAt;
        /** How the pai may be thanked: 0 not at all, 1 a reward (RewardActivity), 2 a gift (GiftDialog). */
        int rewardMode;
        final Set<Integer> likes = new LinkedHashSet<>();
        final Set<Integer> collects = new LinkedHashSet<>();
        /** Newest last. */
        final List<JSONObject> replies = new ArrayList<>();
    }

    private final Map<Integer, Member> members = new LinkedHashMap<>();
    private final Map<Integer, Pai> pais = new LinkedHashMap<>();
    private final Map<Integer, String> greetings = new LinkedHashMap<>();
    private final List<JSONObject> ads = new ArrayList<>();
    /** Greetings sent: {from uid, to uid, greeting id}. */
    private final List<int[]> greetsSent = new ArrayList<>();
    /** When each greeting of greetsSent was sent (same index). */
    private final List<Long> greetTimes = new ArrayList<>();
    /** Greetings a day that a user who is no meet VIP sends free; beyond them the site asks to pay. */
    static final int FREE_GREETINGS_A_DAY = 3;
    /** uid -> the uids the user liked on a meet card. */
    private final Map<Integer, Set<Integer>> meetLikes = new LinkedHashMap<>();
    /** uid -> the uids the user passed. */
    private final Map<Integer, Set<Integer>> meetPasses = new LinkedHashMap<>();
    /** Each action that counts for the 24-hour active list: {uid, time}. */
    private final List<long[]> actions = new ArrayList<>();
    /** The tags' ids (tag name -> id). */
    private final Map<String, Integer> tagIds = new LinkedHashMap<>();
    private int nextPaiId = 1;
    private int nextReplyId = 1;

    public PaiRoutes() {
        String[] women = {"小雨", "晴天", "木子", "安然"};
        String[] men = {"阿杰", "大海", "子墨", "远山"};
        int uid = 9001;
        for (int i = 0; i < 4; i++) {
            addMember(uid++, women[i], 2, 22 + i, 160 + i * 2);
        }
        for (int i = 0; i < 4; i++) {
            addMember(uid++, men[i], 1, 24 + i, 172 + i * 2);
        }
        String[][] videos = {
                {"9001", "周末去海边，风很舒服", "旅行"},
                {"9005", "第一次做红烧肉，居然成功了", "美食"},
                {"9002", "楼下的猫又来晒太阳了", "萌宠"},
                {"9006", "晨跑五公里打卡", "运动"},
                {"9003", "新买的花开了", "生活"},
                {"9007", "夜景拍了一下午才满意", "摄影"},
        };
        long now = System.currentTimeMillis();
        for (int i = 0; i < videos.length; i++) {
            Pai pai = new Pai();
            pai.id = nextPaiId++;
            pai.uid = Integer.parseInt(videos[i][0]);
            pai.content = videos[i][1];
            pai.tag = videos[i][2];
            pai.width = i % 3 == 2 ? 1280 : 720;
            pai.height = i % 3 == 2 ? 720 : 1280;
            pai.createdAt = now - (videos.length - i) * 60 * 60 * 1000L;
            pais.put(pai.id, pai);
            actions.add(new long[]{pai.uid, pai.createdAt});
        }
        String[] hi = {"你好，很高兴认识你", "看了你的资料，想和你交个朋友", "周末有空一起喝杯咖啡吗", "你的照片拍得真好看", "嗨，在干嘛呢"};
        for (int i = 0; i < hi.length; i++) {
            greetings.put(i + 1, hi[i]);
        }
        ads.add(ad(1, "同城交友活动报名中"));
        ads.add(ad(2, "完善资料，遇见更多有趣的人"));
    }

    private void addMember(int uid, String name, int gender, int age, int height) {
        Member member = new Member();
        member.uid = uid;
        member.name = name;
        member.gender = gender;
        member.age = age;
        member.height = height;
        members.put(uid, member);
    }

    private static JSONObject ad(int id, String title) {
        JSONObject ad = new JSONObject(true);
        ad.put("id", id);
        ad.put("title", title);
        ad.put("direct", "");
        return ad;
    }

    // ---- read by the start and the tests ----

    /** Whether the pai with that id is there (not deleted). */
    public synchronized boolean paiExists(int id) {
        return pais.containsKey(id);
    }

    public synchronized int likeCount(int paiId) {
        Pai pai = pais.get(paiId);
        return pai == null ? 0 : pai.likes.size();
    }

    public synchronized int replyCount(int paiId) {
        Pai pai = pais.get(paiId);
        return pai == null ? 0 : pai.replies.size();
    }

    /** Whether the user uid sent the greeting greetingId to targetUid. */
    public synchronized boolean greeted(int uid, int targetUid, int greetingId) {
        for (int[] greet : greetsSent) {
            if (greet[0] == uid && greet[1] == targetUid && greet[2] == greetingId) {
                return true;
            }
        }
        return false;
    }

    /** Publishes a pai video of the user (as the app's publishing would); returns its id. */
    public synchronized int addPai(int uid, String content, int width, int height) {
        Pai pai = new Pai();
        pai.id = nextPaiId++;
        pai.uid = uid;
        pai.content = content;
        pai.width = width;
        pai.height = height;
        pai.createdAt = System.currentTimeMillis();
        pais.put(pai.id, pai);
        actions.add(new long[]{uid, pai.createdAt});
        return pai.id;
    }

    /** Lets the pai be thanked with a reward (1) or a gift (2), as its author's setting on the site does; 0 neither. */
    public synchronized void setRewardMode(int paiId, int mode) {
        Pai pai = pais.get(paiId);
        if (pai != null) {
            pai.rewardMode = mode;
        }
    }

    @Override
    public synchronized MockResponse serve(String path, Map<String, String> params, SiteServer site) {
        switch (path) {
            case "pai/hot-users":
                return hotUsers(params, site);
            case "pai/like":
                return like(params, site);
            case "pai/collect":
                return collect(params, site);
            case "pai/delete":
                return delete(params, site);
            case "pai/greet":
                return greet(params, site);
            case "pai/hi-list":
                return hiList();
            case "pai/friend-choose":
                return friendChoose(params, site);
            case "pai/friend-recommend-ads":
                return recommendAds(site);
            case "pai/friend-recommend":
                return recommend(params, site);
            case "pai/reply":
                return reply(params, site);
            case "pai/replies":
                return replies(params);
            case "pai/video-list":
                return videoList(params, site);
            case "pai/recommend":
                return recommendHead(site);
            default:
                if (path.startsWith("pai/media/")) {
                    return media(path.substring("pai/media/".length()));
                }
                return null;
        }
    }

    // ---- the 24-hour active users

    /**
     * The users who did most in the last 24 hours (published, liked, commented, greeted), most
     * active first, PAGE_SIZE a page, as one text-grid module of one user a row. tab_id only names
     * the tab the list is shown in.
     */
    private MockResponse hotUsers(Map<String, String> params, SiteServer site) {
        int page = Math.max(1, intParam(params, "page", 1));
        long since = System.currentTimeMillis() - DAY_MILLIS;
        final Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (long[] action : actions) {
            if (action[1] >= since) {
                counts.merge((int) action[0], 1, Integer::sum);
            }
        }
        List<Integer> uids = new ArrayList<>(counts.keySet());
        uids.sort((a, b) -> counts.get(b) - counts.get(a));
        int start = (page - 1) * PAGE_SIZE;
        JSONArray feed = new JSONArray();
        if (start < uids.size()) {
            JSONArray items = new JSONArray();
            for (int i = start; i < Math.min(uids.size(), start + PAGE_SIZE); i++) {
                int uid = uids.get(i);
                JSONObject item = new JSONObject(true);
                item.put("id", uid);
                item.put("title", nameOf(uid, site));
                item.put("desc", "24小时内互动" + counts.get(uid) + "次");
                item.put("direct", "");
                item.put("need_login", 0);
                items.add(item);
            }
            JSONObject data = new JSONObject(true);
            data.put("title", page == 1 ? "24小时活跃" : "");
            data.put("show_title", page == 1 ? 1 : 0);
            data.put("desc_status", 0);
            data.put("item_per_row", 1);
            data.put("items", items);
            JSONObject module = new JSONObject(true);
            module.put("type", MODULE_TEXT_GRID);
            module.put("line", 1);
            module.put("data", data);
            feed.add(module);
        }
        JSONObject data = new JSONObject(true);
        data.put("top", new JSONArray());
        data.put("head", new JSONArray());
        data.put("feed", feed);
        data.put("ext", new JSONObject());
        return SiteServer.ok(data);
    }

    // ---- likes, collects, deletion

    /**
     * Turns the signed-in user's like of the pai on or off. The app's video page sends its
     * "release" flag in is_like, not the wanted state, so the like is toggled.
     */
    private MockResponse like(Map<String, String> params, SiteServer site) {
        int uid = uid(params, site);
        if (uid == 0) {
            return notLoggedIn();
        }
        Pai pai = pais.get(intParam(params, "id", 0));
        if (pai == null) {
            return SiteServer.fail(RET_FAIL, "内容不存在或已删除");
        }
        if (!pai.likes.remove(uid)) {
            pai.likes.add(uid);
            actions.add(new long[]{uid, System.currentTimeMillis()});
        }
        return SiteServer.ok(null);
    }

    /** Turns the signed-in user's collect of the pai on (into the default folder) or off. */
    private MockResponse collect(Map<String, String> params, SiteServer site) {
        int uid = uid(params, site);
        if (uid == 0) {
            return notLoggedIn();
        }
        Pai pai = pais.get(intParam(params, "id", 0));
        if (pai == null) {
            return SiteServer.fail(RET_FAIL, "内容不存在或已删除");
        }
        JSONObject data = new JSONObject(true);
        if (pai.collects.remove(uid)) {
            data.put("favorite", null);
        } else {
            pai.collects.add(uid);
            JSONObject favorite = new JSONObject(true);
            favorite.put("folder_id", 0);
            favorite.put("folder_name", "默认收藏夹");
            data.put("favorite", favorite);
        }
        return SiteServer.ok(data);
    }

    /** Deletes the pai; only its author may. */
    private MockResponse delete(Map<String, String> params, SiteServer site) {
        int uid = uid(params, site);
        if (uid == 0) {
            return notLoggedIn();
        }
        Pai pai = pais.get(intParam(params, "id", 0));
        if (pai == null) {
            return SiteServer.fail(RET_FAIL, "内容不存在或已删除");
        }
        if (pai.uid != uid) {
            return SiteServer.fail(RET_FAIL, "只能删除自己发布的内容");
        }
        pais.remove(pai.id);
        return SiteServer.ok(null);
    }

    // ---- greetings and meet choices

    /** The signed-in user says hi to uid with the greeting notifytext_id; data is what the chat shows. */
    private MockResponse greet(Map<String, String> params, SiteServer site) {
        int uid = uid(params, site);
        if (uid == 0) {
            return notLoggedIn();
        }
        int target = intParam(params, "uid", 0);
        if (target == uid) {
            return SiteServer.fail(RET_FAIL, "不能和自己打招呼");
        }
        if (!userExists(target, site)) {
            return SiteServer.fail(RET_FAIL, "用户不存在");
        }
        int greetingId = intParam(params, "notifytext_id", 0);
        String text = greetings.get(greetingId);
        if (text == null) {
            return SiteServer.fail(RET_FAIL, "请选择打招呼的内容");
        }
        DatingRoutes dating = site.routes(DatingRoutes.class);
        long now = System.currentTimeMillis();
        int sentToday = 0;
        for (int i = 0; i < greetsSent.size(); i++) {
            if (greetsSent.get(i)[0] == uid && now - greetTimes.get(i) < 24 * 60 * 60 * 1000L) {
                sentToday++;
            }
        }
        if (dating != null && !dating.isVip(uid) && sentToday >= FREE_GREETINGS_A_DAY) {
            JSONObject alert = new JSONObject(true);
            alert.put("uid", target);
            alert.put("say_hi_alert", "今天的免费招呼已用完，开通会员可继续打招呼");
            return SiteServer.ok(alert);
        }
        greetsSent.add(new int[]{uid, target, greetingId});
        greetTimes.add(now);
        actions.add(new long[]{uid, System.currentTimeMillis()});
        JSONObject data = new JSONObject(true);
        data.put("uid", target);
        data.put("u_name", nameOf(target, site));
        data.put("u_icon", avatarOf(target, site));
        data.put("message", text);
        data.put("image", "");
        Member member = members.get(target);
        data.put("age", member == null ? "" : String.valueOf(member.age));
        data.put("height", member == null ? "" : String.valueOf(member.height));
        data.put("distance", "");
        return SiteServer.ok(data);
    }

    private MockResponse hiList() {
        JSONArray list = new JSONArray();
        for (Map.Entry<Integer, String> greeting : greetings.entrySet()) {
            JSONObject item = new JSONObject(true);
            item.put("id", greeting.getKey());
            item.put("text", greeting.getValue());
            list.add(item);
        }
        return SiteServer.ok(list);
    }

    /**
     * The signed-in user likes (type 1) or passes uid on a meet card; the answer says whether this
     * like meets uid's like of the user (like_yet) and whether the two were matched before it
     * (is_like_both), with uid's card.
     */
    private MockResponse friendChoose(Map<String, String> params, SiteServer site) {
        int uid = uid(params, site);
        if (uid == 0) {
            return notLoggedIn();
        }
        int target = intParam(params, "uid", 0);
        if (target == uid || !userExists(target, site)) {
            return SiteServer.fail(RET_FAIL, "用户不存在");
        }
        boolean like = intParam(params, "type", 0) == 1;
        boolean likedMe = set(meetLikes, target).contains(uid);
        boolean matchedBefore = likedMe && set(meetLikes, uid).contains(target);
        if (like) {
            meetLikes.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(target);
            set(meetPasses, uid).remove(target);
        } else {
            meetPasses.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(target);
            set(meetLikes, uid).remove(target);
        }
        JSONObject data = new JSONObject(true);
        data.put("like_yet", like && likedMe ? 1 : 0);
        data.put("is_like_both", matchedBefore ? 1 : 0);
        data.put("uid", target);
        data.put("like_name", nameOf(target, site));
        data.put("user_icon", avatarOf(target, site));
        data.put("is_join", members.containsKey(target) ? 1 : 0);
        Member member = members.get(target);
        data.put("age", member == null ? 0 : member.age);
        data.put("distance", "");
        data.put("height", member == null ? 0 : member.height);
        return SiteServer.ok(data);
    }

    private static Set<Integer> set(Map<Integer, Set<Integer>> map, int uid) {
        Set<Integer> set = map.get(uid);
        return set == null ? new LinkedHashSet<>() : set;
    }

    // ---- recommendations

    private MockResponse recommendAds(SiteServer site) {
        JSONArray list = new JSONArray();
        for (JSONObject ad : ads) {
            JSONObject item = new JSONObject(true);
            item.putAll(ad);
            item.put("img", site.url() + "pai/media/ad/" + ad.getIntValue("id") + ".jpg");
            list.add(item);
        }
        return SiteServer.ok(list);
    }

    /**
     * The members of that gender (2 women, 1 men) other than the signed-in user and those the
     * user passed, most recently active first, PAGE_SIZE a page.
     */
    private MockResponse recommend(Map<String, String> params, SiteServer site) {
        int uid = uid(params, site);
        int page = Math.max(1, intParam(params, "page", 1));
        int gender = intParam(params, "gender", 0);
        List<Member> matches = new ArrayList<>();
        for (Member member : members.values()) {
            if (member.uid != uid && (gender == 0 || member.gender == gender) && !set(meetPasses, uid).contains(member.uid)) {
                matches.add(member);
            }
        }
        matches.sort((a, b) -> Long.compare(lastActive(b.uid), lastActive(a.uid)));
        JSONArray list = new JSONArray();
        int start = (page - 1) * PAGE_SIZE;
        for (int i = start; i < Math.min(matches.size(), start + PAGE_SIZE); i++) {
            Member member = matches.get(i);
            JSONObject item = new JSONObject(true);
            item.put("user_id", member.uid);
            item.put("user_name", member.name);
            item.put("avatar", avatarOf(member.uid, site));
            item.put("updated_at", (int) (lastActive(member.uid) / 1000));
            list.add(item);
        }
        return SiteServer.ok(list);
    }

    private long lastActive(int uid) {
        long last = 0;
        for (long[] action : actions) {
            if (action[0] == uid && action[1] > last) {
                last = action[1];
            }
        }
        return last;
    }

    // ---- comments

    /** A comment of the signed-in user on the pai tid (reply_id: the comment it answers, 0 none). */
    private MockResponse reply(Map<String, String> params, SiteServer site) {
        int uid = uid(params, site);
        if (uid == 0) {
            return notLoggedIn();
        }
        Pai pai = pais.get(intParam(params, "tid", 0));
        if (pai == null) {
            return SiteServer.fail(RET_FAIL, "内容不存在或已删除");
        }
        String content = param(params, "content").trim();
        if (content.isEmpty()) {
            return SiteServer.fail(RET_FAIL, "请输入评论内容");
        }
        int replyId = intParam(params, "reply_id", 0);
        JSONObject parent = null;
        if (replyId > 0) {
            for (JSONObject existing : pai.replies) {
                if (existing.getIntValue("id") == replyId) {
                    parent = existing;
                }
            }
            if (parent == null) {
                return SiteServer.fail(RET_FAIL, "评论不存在或已删除");
            }
        }
        boolean anonymous = intParam(params, "anonymous", 0) == 1;
        JSONObject comment = new JSONObject(true);
        comment.put("id", nextReplyId++);
        comment.put("user_id", anonymous ? 0 : uid);
        String name = anonymous ? "匿名用户" : nameOf(uid, site);
        comment.put("username", name);
        comment.put("avatar", anonymous ? "" : avatarOf(uid, site));
        comment.put("content", parent == null ? content : "回复 " + parent.getString("username") + "：" + content);
        comment.put("time", new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
        comment.put("reply_num", "0");
        comment.put("attaches", new JSONArray());
        if (parent != null) {
            parent.put("reply_num", String.valueOf(parent.getIntValue("reply_num") + 1));
        }
        pai.replies.add(comment);
        actions.add(new long[]{uid, System.currentTimeMillis()});
        JSONObject result = new JSONObject(true);
        result.put("data", comment);
        JSONObject data = new JSONObject(true);
        data.put("id", comment.getIntValue("id"));
        data.put("reply", result);
        data.put("reply_num", String.valueOf(pai.replies.size()));
        return SiteServer.ok(data);
    }

    /** The comments of the pai tid, newest first, REPLY_PAGE_SIZE a page. */
    private MockResponse replies(Map<String, String> params) {
        Pai pai = pais.get(intParam(params, "tid", 0));
        if (pai == null) {
            return SiteServer.fail(RET_FAIL, "内容不存在或已删除");
        }
        int page = Math.max(1, intParam(params, "page", 1));
        JSONArray list = new JSONArray();
        int start = (page - 1) * REPLY_PAGE_SIZE;
        for (int i = start; i < Math.min(pai.replies.size(), start + REPLY_PAGE_SIZE); i++) {
            list.add(pai.replies.get(pai.replies.size() - 1 - i));
        }
        return SiteServer.ok(list);
    }

    // ---- the video feed

    /** The pai videos, the one asked for (tid) first and then the others newest first, VIDEO_PAGE_SIZE a page. */
    private MockResponse videoList(Map<String, String> params, SiteServer site) {
        int viewer = uid(params, site);
        int first = intParam(params, "tid", 0);
        int page = Math.max(1, intParam(params, "page", 1));
        List<Pai> order = new ArrayList<>();
        if (pais.containsKey(first)) {
            order.add(pais.get(first));
        }
        List<Pai> rest = new ArrayList<>(pais.values());
        rest.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        for (Pai pai : rest) {
            if (pai.id != first) {
                order.add(pai);
            }
        }
        JSONArray list = new JSONArray();
        int start = (page - 1) * VIDEO_PAGE_SIZE;
        for (int i = start; i < Math.min(order.size(), start + VIDEO_PAGE_SIZE); i++) {
            list.add(videoItem(order.get(i), viewer, site));
        }
        return SiteServer.ok(list);
    }

    private JSONObject videoItem(Pai pai, int viewer, SiteServer site) {
        JSONObject author = new JSONObject(true);
        author.put("user_id", pai.uid);
        author.put("uid", pai.uid);
        author.put("username", nameOf(pai.uid, site));
        author.put("avatar", avatarOf(pai.uid, site));
        author.put("direct", "");
        PersonRoutes person = site.routes(PersonRoutes.class);
        int followed = viewer == pai.uid ? -1 : (viewer != 0 && person != null && person.isFollowing(viewer, pai.uid) ? 1 : 0);
        author.put("is_followed", followed);
        JSONObject attach = new JSONObject(true);
        attach.put("id", pai.id);
        attach.put("type", 2);
        attach.put("width", pai.width);
        attach.put("height", pai.height);
        attach.put("thumb_url", site.url() + "pai/media/cover/" + pai.id + ".jpg");
        attach.put("play_url", "");
        JSONArray attaches = new JSONArray();
        attaches.add(attach);
        JSONArray tags = new JSONArray();
        if (pai.tag != null) {
            JSONObject tag = new JSONObject(true);
            tag.put("id", tagId(pai.tag));
            tag.put("name", pai.tag);
            tag.put("direct", tagFeed(pai.tag));
            tags.add(tag);
        }
        JSONObject item = new JSONObject(true);
        item.put("type", ITEM_VIDEO);
        item.put("status", 1);
        item.put("target_id", pai.id);
        item.put("target_type", TARGET_PAI);
        item.put("forum_id", 0);
        item.put("content", pai.content);
        item.put("author", author);
        item.put("attaches", attaches);
        item.put("tags", tags);
        item.put("like_num", pai.likes.size());
        item.put("is_liked", pai.likes.contains(viewer) ? 1 : 0);
        item.put("reply_num", pai.replies.size());
        item.put("reply_url", "");
        item.put("reply_anonymous_type", 2);
        item.put("reward_mode", pai.rewardMode);
        item.put("reward_str", "0");
        item.put("reward_list", new JSONArray());
        item.put("has_package", 0);
        item.put("allow_like", 1);
        return item;
    }

    // ---- the head of the pai page

    /**
     * The banner ads, the topics (the tags of the pais, with how many pais carry each) and the
     * day's hot pais (most liked first, at most HOT_BARS); each hot pai links to its video detail.
     */
    private MockResponse recommendHead(SiteServer site) {
        JSONArray topAds = new JSONArray();
        for (JSONObject ad : ads) {
            JSONObject item = new JSONObject(true);
            item.put("id", ad.getIntValue("id"));
            item.put("img", site.url() + "pai/media/ad/" + ad.getIntValue("id") + ".jpg");
            item.put("title", ad.getString("title"));
            item.put("direct", ad.getString("direct"));
            topAds.add(item);
        }
        Map<String, List<Pai>> byTag = new LinkedHashMap<>();
        for (Pai pai : pais.values()) {
            if (pai.tag != null) {
                byTag.computeIfAbsent(pai.tag, k -> new ArrayList<>()).add(pai);
            }
        }
        JSONArray topics = new JSONArray();
        for (Map.Entry<String, List<Pai>> tag : byTag.entrySet()) {
            JSONObject topic = new JSONObject(true);
            topic.put("id", tagId(tag.getKey()));
            topic.put("name", tag.getKey());
            topic.put("cover", site.url() + "pai/media/cover/" + tag.getValue().get(0).id + ".jpg");
            topic.put("join_num", tag.getValue().size() + "条内容");
            topic.put("direct", tagFeed(tag.getKey()));
            topics.add(topic);
        }
        List<Pai> hot = new ArrayList<>(pais.values());
        hot.sort((a, b) -> b.likes.size() - a.likes.size());
        JSONArray bars = new JSONArray();
        for (int i = 0; i < Math.min(HOT_BARS, hot.size()); i++) {
            Pai pai = hot.get(i);
            JSONObject bar = new JSONObject(true);
            bar.put("id", pai.id);
            bar.put("img", site.url() + "pai/media/cover/" + pai.id + ".jpg");
            bar.put("title", pai.content);
            bar.put("direct", RoutesRoutes.APP_SCHEME + "://smallvideos?target_id=" + pai.id);
            bars.add(bar);
        }
        JSONObject data = new JSONObject(true);
        data.put("top_ad", topAds);
        data.put("topics", topics);
        data.put("close_topics_cover", false);
        data.put("bar", bars);
        return SiteServer.ok(data);
    }

    /** A tag's id, given (from 1) when the tag is first shown. */
    private int tagId(String tag) {
        return tagIds.computeIfAbsent(tag, k -> tagIds.size() + 1);
    }

    /** The app address of a tag's feed. */
    private String tagFeed(String tag) {
        return RoutesRoutes.APP_SCHEME + "://tagFeed?tag_id=" + tagId(tag);
    }

    // ---- pictures

    /** cover/{pai id}.jpg, avatar/{uid}.jpg or ad/{ad id}.jpg, drawn with the thing's name. */
    private MockResponse media(String name) {
        String label;
        int width = 360;
        int height = 360;
        int id = toInt(name.replaceAll("[^0-9]", ""));
        if (name.startsWith("cover/") && pais.containsKey(id)) {
            Pai pai = pais.get(id);
            label = pai.content;
            width = pai.width / 4;
            height = pai.height / 4;
        } else if (name.startsWith("avatar/") && members.containsKey(id)) {
            label = members.get(id).name;
        } else if (name.startsWith("ad/") && id >= 1 && id <= ads.size()) {
            label = ads.get(id - 1).getString("title");
            height = 240;
        } else {
            return SiteServer.fail(404, "no such picture").setResponseCode(404);
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x30 + (id * 53) % 0xA0, 0x40 + (id * 31) % 0x90, 0x60 + (id * 17) % 0x80));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 20));
        g.drawString(label, 12, height / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            return SiteServer.fail(500, "picture failed").setResponseCode(500);
        }
        return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(out.toByteArray()));
    }

    // ---- users

    private static int uid(Map<String, String> params, SiteServer site) {
        LoginRoutes login = site.routes(LoginRoutes.class);
        return login == null ? 0 : login.uidOfToken(params.get("authorization"));
    }

    private boolean userExists(int uid, SiteServer site) {
        LoginRoutes login = site.routes(LoginRoutes.class);
        return members.containsKey(uid) || (login != null && login.exists(uid));
    }

    private String nameOf(int uid, SiteServer site) {
        Member member = members.get(uid);
        if (member != null) {
            return member.name;
        }
        LoginRoutes login = site.routes(LoginRoutes.class);
        return login == null ? "" : login.usernameOf(uid);
    }

    private String avatarOf(int uid, SiteServer site) {
        if (members.containsKey(uid)) {
            return site.url() + "pai/media/avatar/" + uid + ".jpg";
        }
        LoginRoutes login = site.routes(LoginRoutes.class);
        return login == null ? "" : login.avatarOf(uid);
    }

    private static MockResponse notLoggedIn() {
        return SiteServer.fail(RET_FAIL, "请先登录");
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

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- read by the other areas' routes (appended for DatingRoutes) ----

    /** The uids of the seeded dating members, in order. */
    public synchronized List<Integer> memberUids() {
        return new ArrayList<>(members.keySet());
    }

    /** A dating member's gender (1 male, 2 female), age and height (cm); 0 for a user who is no member. */
    public synchronized int memberGender(int uid) {
        Member member = members.get(uid);
        return member == null ? 0 : member.gender;
    }

    public synchronized int memberAge(int uid) {
        Member member = members.get(uid);
        return member == null ? 0 : member.age;
    }

    public synchronized int memberHeight(int uid) {
        Member member = members.get(uid);
        return member == null ? 0 : member.height;
    }

    /** The name and avatar url a member or registered user is shown with. */
    public synchronized String displayName(int uid, SiteServer site) {
        return nameOf(uid, site);
    }

    public synchronized String avatarUrl(int uid, SiteServer site) {
        return avatarOf(uid, site);
    }

    /** Whether the user uid liked (on a meet card) the user target. */
    public synchronized boolean liked(int uid, int target) {
        return set(meetLikes, uid).contains(target);
    }

    /** The user uid likes the user target on a meet card (a member's choice, made on the site). */
    public synchronized void like(int uid, int target) {
        meetLikes.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(target);
    }

    /** Whether the user uid passed the user target on a meet card. */
    public synchronized boolean passed(int uid, int target) {
        return set(meetPasses, uid).contains(target);
    }
}
