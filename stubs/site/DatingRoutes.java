/*
 * Stand-in for the site API server (see SiteServer): the dating ("meet") paths. The meet cards, the
 * dating names, the footprints (who visited whose home page), the dating gifts received and sent, the
 * gift popularity rankings and the meet VIPs live here, in memory. The users are LoginRoutes' registered
 * users and PaiRoutes' dating members; a like or pass on a card is PaiRoutes' pai/friend-choose and a
 * greeting its pai/greet. Gifts are sent through LiveRoutes' gift/send (paid from the wallet, WalletRoutes):
 * these routes pass each gift/send on to it and log the gifts it sent, which the gift lists and rankings
 * are made from. A visit is logged when a signed-in user opens another user's home page (PersonRoutes'
 * user/info and user/jiaoyou-info, which answer the request). A user counts as online while the app
 * makes requests with the user's token. Becoming a meet VIP is a payment, which is not served: VIPs are
 * only made through setVip.
 */
package site;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;

public final class DatingRoutes implements SiteServer.Routes {

    /** Any refusal (not signed in, no such user, a name taken ...); the text says which. */
    public static final int RET_FAIL = 1;

    /** Visit record kinds of meet/records: whom the user visited, who visited the user. */
    public static final int RECORDS_VISITED = 0;
    public static final int RECORDS_VISITORS = 1;

    /** Ranking kinds of meet/rank-list: this week's gifts, all gifts. */
    public static final int RANK_WEEK = 0;
    public static final int RANK_TOTAL = 1;

    /** The ranking kind of rank/list that ranks a live's gift senders (BottomPopularityDialog). */
    public static final int RANK_LIVE_CONTRIBUTION = 6;

    /** What a gift is sent for (GiftSourceEntity.type): a live. */
    static final int SOURCE_LIVE = 5;

    static final int PAGE_SIZE = 10;
    static final int NAME_MIN = 2;
    static final int NAME_MAX = 12;
    static final long MINUTE = 60 * 1000L;
    /** A user is online while the last request with the user's token is younger than this. */
    static final long ONLINE_MILLIS = 5 * MINUTE;
    /** Opening the same home page again within this time is the same visit. */
    static final long VISIT_MERGE_MILLIS = 10 * MINUTE;
    static final long WEEK_MILLIS = 7 * 24 * 60 * MINUTE;

    static final class Visit {
        int from;
        int to;
        int times;
        long last;
    }

    static final class GiftSent {
        int from;
        int to;
        int gid;
        String name;
        String cover;
        int num;
        int sourceType;
        int targetId;
        long time;
    }

    private static volatile DatingRoutes latest;

    private final Map<Integer, String> datingNames = new HashMap<>();
    private final List<String> suggestedNames = new ArrayList<>();
    private final List<Visit> visits = new ArrayList<>();
    /** uid -> (other uid -> when the user deleted the record of that user). */
    private final Map<Integer, Map<Integer, Long>> deletedRecords = new HashMap<>();
    private final List<GiftSent> gifts = new ArrayList<>();
    private final Set<Integer> vips = ConcurrentHashMap.newKeySet();
    private final Map<Integer, Long> lastSeen = new HashMap<>();
    /** The notice over the make-friends column's cards (null: none). */
    private String meetNotice = "交友请保护好个人隐私，谨防诈骗";

    public DatingRoutes() {
        latest = this;
        // The names the site suggests for a dating name.
        suggestedNames.addAll(Arrays.asList("清风徐来", "山川湖海", "橘子汽水", "星河长明", "半夏微凉", "南风知意", "晚风拂柳", "云深不知处"));
    }

    /** Whether the user is a meet VIP (unlocked: PaiRoutes asks while it holds its own lock). */
    public boolean isVip(int uid) {
        return vips.contains(uid);
    }

    /** Sets the notice over the make-friends column's cards (null: none). */
    public synchronized void setMeetNotice(String notice) {
        meetNotice = notice;
    }

    /** The routes of the server started last (what the start and the tests seed and read through). */
    public static DatingRoutes latest() {
        return latest;
    }

    // ---- seed data and state read by the start and the tests ----

    /** Makes the user a meet VIP (or not), as a paid membership would. */
    public synchronized void setVip(int uid, boolean vip) {
        if (vip) {
            vips.add(uid);
        } else {
            vips.remove(uid);
        }
    }

    /** The names the site suggests for a dating name (replacing the seeded ones). */
    public synchronized void setSuggestedNames(List<String> names) {
        suggestedNames.clear();
        suggestedNames.addAll(names);
    }

    /** The user's dating name, or null when the user has not chosen one. */
    public synchronized String datingName(int uid) {
        return datingNames.get(uid);
    }

    /** How many times the user from visited the home page of the user to. */
    public synchronized int visitCount(int from, int to) {
        Visit visit = visit(from, to);
        return visit == null ? 0 : visit.times;
    }

    /** Logs a visit of the user from to the home page of the user to, as opening that page does. */
    public synchronized void recordVisit(int from, int to) {
        recordVisit(from, to, System.currentTimeMillis());
    }

    /** How many gifts the user received through gift/send, all kinds together. */
    public synchronized int giftsReceived(int uid) {
        int count = 0;
        for (GiftSent gift : gifts) {
            if (gift.to == uid) {
                count += gift.num;
            }
        }
        return count;
    }

    // ---- the paths ----

    @Override
    public synchronized MockResponse serve(String path, Map<String, String> params, SiteServer site) {
        int me = uid(params, site);
        if (me != 0) {
            lastSeen.put(me, System.currentTimeMillis());
        }
        switch (path) {
            case "meet/list":
                return meetList(params, site, me, false);
            case "meet/list-again":
                return meetList(params, site, me, true);
            case "meet/name-info":
                return nameInfo(site, me);
            case "user/dating-nickname":
                return setDatingName(params, site, me);
            case "meet/records":
                return records(params, site, me);
            case "meet/delete-record":
                return deleteRecord(params, site, me);
            case "meet/my-list":
                return myMeets(params, site, me);
            case "meet/column":
                return column(params, site, me);
            case "meet/home":
                return home(params, site, me);
            case "meet/gift-list":
                return giftPage(params, site, me, true);
            case "meet/gift-log":
                return giftPage(params, site, me, false);
            case "meet/rank-list":
                return rankList(params, site, me);
            case "rank/list":
                return rankInfo(params, site);
            case "gift/send":
                return sendGift(params, site, me);
            case "user/info":
            case "user/jiaoyou-info":
                // PersonRoutes answers; opening another user's page is a visit.
                int target = intParam(params, "uid", 0);
                if (me != 0 && target != me && exists(target, site)) {
                    recordVisit(me, target, System.currentTimeMillis());
                }
                return null;
            default:
                return null;
        }
    }

    // ---- meet cards

    /**
     * One page of meet cards: the members and users other than the signed-in user, in uid order. The first
     * round leaves out those the user has liked or passed and goes on after last_uid; another round
     * (list-again) brings the passed ones back and pages by page.
     */
    private MockResponse meetList(Map<String, String> params, SiteServer site, int me, boolean again) {
        PaiRoutes pai = site.routes(PaiRoutes.class);
        List<Integer> candidates = new ArrayList<>();
        for (int uid : allUsers(site)) {
            if (uid == me) {
                continue;
            }
            if (me != 0 && pai != null && (pai.liked(me, uid) || (!again && pai.passed(me, uid)))) {
                continue;
            }
            candidates.add(uid);
        }
        int page = Math.max(1, intParam(params, "page", 1));
        int lastUid = again ? 0 : intParam(params, "last_uid", 0);
        int start;
        if (lastUid > 0) {
            start = 0;
            while (start < candidates.size() && candidates.get(start) <= lastUid) {
                start++;
            }
        } else {
            start = Math.min(candidates.size(), (page - 1) * PAGE_SIZE);
        }
        int end = Math.min(candidates.size(), start + PAGE_SIZE);
        JSONArray list = new JSONArray();
        for (int i = start; i < end; i++) {
            int uid = candidates.get(i);
            JSONObject card = new JSONObject(true);
            card.put("user_id", uid);
            card.put("user_name", name(uid, site));
            card.put("user_avatar", avatar(uid, site));
            card.put("is_vip", vips.contains(uid) ? 1 : 0);
            list.add(card);
        }
        LoginRoutes login = site.routes(LoginRoutes.class);
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        data.put("have_more", end < candidates.size() ? 1 : 0);
        // A signed-in user without a gender has not filled in the dating profile.
        data.put("is_full", me == 0 || (login != null && login.genderOf(me) != 0) ? 1 : 0);
        data.put("meet_allow", 1);
        data.put("login_vip", vips.contains(me) ? 1 : 0);
        return SiteServer.ok(data);
    }

    // ---- dating names

    /** The signed-in user's dating name (the user name until one is chosen) and the free suggestions. */
    private MockResponse nameInfo(SiteServer site, int me) {
        if (me == 0) {
            return notLoggedIn();
        }
        String chosen = datingNames.get(me);
        JSONArray list = new JSONArray();
        for (String name : suggestedNames) {
            if (!nameTaken(name, me)) {
                list.add(name);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("need_change", chosen == null ? 1 : 0);
        data.put("nickname", chosen == null ? name(me, site) : chosen);
        data.put("list", list);
        return SiteServer.ok(data);
    }

    private MockResponse setDatingName(Map<String, String> params, SiteServer site, int me) {
        if (me == 0) {
            return notLoggedIn();
        }
        String nickname = param(params, "nickname").trim();
        if (nickname.length() < NAME_MIN || nickname.length() > NAME_MAX) {
            return SiteServer.fail(RET_FAIL, "昵称需为" + NAME_MIN + "-" + NAME_MAX + "个字");
        }
        if (nameTaken(nickname, me)) {
            return SiteServer.fail(RET_FAIL, "该昵称已被使用");
        }
        datingNames.put(me, nickname);
        return SiteServer.ok(null);
    }

    private boolean nameTaken(String name, int me) {
        for (Map.Entry<Integer, String> entry : datingNames.entrySet()) {
            if (entry.getKey() != me && entry.getValue().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    // ---- footprints

    private void recordVisit(int from, int to, long time) {
        Visit visit = visit(from, to);
        if (visit == null) {
            visit = new Visit();
            visit.from = from;
            visit.to = to;
            visits.add(visit);
        }
        if (visit.times == 0 || time - visit.last > VISIT_MERGE_MILLIS) {
            visit.times++;
        }
        visit.last = time;
    }

    private Visit visit(int from, int to) {
        for (Visit visit : visits) {
            if (visit.from == from && visit.to == to) {
                return visit;
            }
        }
        return null;
    }

    /**
     * One page of the signed-in user's visit records, latest first: type 0 the users the user visited,
     * type 1 those who visited the user (for meet VIPs only; others get login_vip 0 and no list).
     */
    private MockResponse records(Map<String, String> params, SiteServer site, int me) {
        if (me == 0) {
            return notLoggedIn();
        }
        int type = intParam(params, "type", RECORDS_VISITED);
        boolean vip = vips.contains(me);
        JSONObject data = new JSONObject(true);
        data.put("login_vip", vip ? 1 : 0);
        if (type == RECORDS_VISITORS && !vip) {
            data.put("list", new JSONArray());
            return SiteServer.ok(data);
        }
        List<Visit> mine = new ArrayList<>();
        Map<Integer, Long> deleted = deletedRecords.get(me);
        for (Visit visit : visits) {
            boolean match = type == RECORDS_VISITORS ? visit.to == me : visit.from == me;
            int other = type == RECORDS_VISITORS ? visit.from : visit.to;
            Long deletedAt = deleted == null ? null : deleted.get(other);
            if (match && (deletedAt == null || visit.last > deletedAt)) {
                mine.add(visit);
            }
        }
        mine.sort((a, b) -> Long.compare(b.last, a.last));
        int page = Math.max(1, intParam(params, "page", 1));
        JSONArray list = new JSONArray();
        long now = System.currentTimeMillis();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            Visit visit = mine.get(i);
            int other = type == RECORDS_VISITORS ? visit.from : visit.to;
            JSONObject user = new JSONObject(true);
            user.put("data", card(other, site));
            JSONObject record = new JSONObject(true);
            record.put("user", user);
            record.put("times_desc", (type == RECORDS_VISITORS ? "来访" : "访问") + visit.times + "次");
            record.put("last_access_desc", ago(visit.last, now));
            list.add(record);
        }
        data.put("list", list);
        return SiteServer.ok(data);
    }

    /** A user's dating home: the user's card (module 154) on top; opening another user's home is a visit. */
    private MockResponse home(Map<String, String> params, SiteServer site, int me) {
        int uid = intParam(params, "user_id", 0);
        if (!exists(uid, site)) {
            return SiteServer.fail(RET_FAIL, "用户不存在");
        }
        if (me != 0 && uid != me) {
            recordVisit(me, uid, System.currentTimeMillis());
        }
        JSONObject header = new JSONObject(true);
        header.put("type", 154);
        header.put("data", card(uid, site));
        JSONArray top = new JSONArray();
        top.add(header);
        JSONObject data = new JSONObject(true);
        data.put("top", top);
        data.put("head", new JSONArray());
        data.put("ext", new JSONObject());
        return SiteServer.ok(data);
    }

    /**
     * One page of the make-friends column: the cards of the users other than the signed-in user, in uid
     * order, under the notice (module 2108, first page only).
     */
    private MockResponse column(Map<String, String> params, SiteServer site, int me) {
        int page = Math.max(1, intParam(params, "page", 1));
        JSONArray head = new JSONArray();
        if (page == 1 && meetNotice != null) {
            JSONObject notice = new JSONObject(true);
            notice.put("icon", "");
            notice.put("content", meetNotice);
            notice.put("show_close", 1);
            JSONObject module = new JSONObject(true);
            module.put("type", 2108);
            module.put("data", notice);
            head.add(module);
        }
        List<Integer> others = new ArrayList<>();
        for (int uid : allUsers(site)) {
            if (uid != me) {
                others.add(uid);
            }
        }
        JSONArray feed = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(others.size(), page * PAGE_SIZE); i++) {
            JSONObject module = new JSONObject(true);
            module.put("type", 0);
            module.put("data", card(others.get(i), site));
            feed.add(module);
        }
        JSONObject data = new JSONObject(true);
        data.put("head", head);
        data.put("feed", feed);
        return SiteServer.ok(data);
    }

    /**
     * One page of the signed-in user's meets (likes on the meet cards): type 0 the users the user liked, 1
     * those who liked the user, 2 those who both liked; login_vip says whether the user is a meet VIP.
     */
    private MockResponse myMeets(Map<String, String> params, SiteServer site, int me) {
        if (me == 0) {
            return notLoggedIn();
        }
        PaiRoutes pai = site.routes(PaiRoutes.class);
        int type = intParam(params, "type", 0);
        List<Integer> mine = new ArrayList<>();
        for (int uid : allUsers(site)) {
            boolean liked = pai != null && pai.liked(me, uid);
            boolean likedMe = pai != null && pai.liked(uid, me);
            if (uid != me && (type == 0 ? liked : type == 1 ? likedMe : liked && likedMe)) {
                mine.add(uid);
            }
        }
        int page = Math.max(1, intParam(params, "page", 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            JSONObject user = new JSONObject(true);
            user.put("data", card(mine.get(i), site));
            JSONObject record = new JSONObject(true);
            record.put("user", user);
            list.add(record);
        }
        JSONObject data = new JSONObject(true);
        data.put("login_vip", vips.contains(me) ? 1 : 0);
        data.put("list", list);
        return SiteServer.ok(data);
    }

    /** Takes the record of the user user_id out of the signed-in user's lists (until a new visit). */
    private MockResponse deleteRecord(Map<String, String> params, SiteServer site, int me) {
        if (me == 0) {
            return notLoggedIn();
        }
        int other = intParam(params, "user_id", 0);
        if (visit(me, other) == null && visit(other, me) == null) {
            return SiteServer.fail(RET_FAIL, "记录不存在");
        }
        deletedRecords.computeIfAbsent(me, k -> new HashMap<>()).put(other, System.currentTimeMillis());
        return SiteServer.ok(null);
    }

    // ---- gifts

    /**
     * Passes the gift on to LiveRoutes (which checks it and pays it from the sender's wallet) and, when it
     * was sent, logs it with the gift's name and cover from the catalogue.
     */
    private MockResponse sendGift(Map<String, String> params, SiteServer site, int me) {
        LiveRoutes live = site.routes(LiveRoutes.class);
        if (live == null) {
            return null;
        }
        MockResponse response = live.serve("gift/send", params, site);
        JSONObject answer = body(response);
        if (answer == null || answer.getIntValue("ret") != 0) {
            return response;
        }
        GiftSent gift = new GiftSent();
        gift.from = me;
        gift.to = intParam(params, "to_uid", 0);
        gift.gid = intParam(params, "gid", 0);
        gift.num = intParam(params, "num", 0);
        gift.sourceType = intParam(params, "type", 0);
        gift.targetId = intParam(params, "target_id", 0);
        gift.time = System.currentTimeMillis();
        JSONObject catalogue = body(live.serve("gift/list", params, site));
        JSONArray all = catalogue == null || catalogue.getJSONObject("data") == null ? null
                : catalogue.getJSONObject("data").getJSONArray("gifts");
        if (all != null) {
            for (int i = 0; i < all.size(); i++) {
                JSONObject item = all.getJSONObject(i);
                if (item.getIntValue("gid") == gift.gid) {
                    gift.name = item.getString("name");
                    gift.cover = item.getString("cover");
                }
            }
        }
        gifts.add(gift);
        return response;
    }

    /**
     * One page of the signed-in user's gifts, newest first: received (the senders) or sent (the
     * receivers), with the total number and, on each page, the gifts grouped by kind.
     */
    private MockResponse giftPage(Map<String, String> params, SiteServer site, int me, boolean received) {
        if (me == 0) {
            return notLoggedIn();
        }
        List<GiftSent> mine = new ArrayList<>();
        int total = 0;
        Map<Integer, JSONObject> byKind = new LinkedHashMap<>();
        for (GiftSent gift : gifts) {
            if ((received ? gift.to : gift.from) != me) {
                continue;
            }
            mine.add(gift);
            total += gift.num;
            JSONObject kind = byKind.get(gift.gid);
            if (kind == null) {
                kind = new JSONObject(true);
                kind.put("gid", gift.gid);
                kind.put("name", gift.name);
                kind.put("cover", gift.cover);
                kind.put("num", 0);
                byKind.put(gift.gid, kind);
            }
            kind.put("num", kind.getIntValue("num") + gift.num);
        }
        Collections.reverse(mine);
        int page = Math.max(1, intParam(params, "page", 1));
        JSONArray log = new JSONArray();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            GiftSent gift = mine.get(i);
            int other = received ? gift.from : gift.to;
            JSONObject entry = new JSONObject(true);
            entry.put("user_id", other);
            entry.put("username", name(other, site));
            entry.put("avatar", avatar(other, site));
            entry.put("gift_name", gift.name);
            entry.put("gift_cover", gift.cover);
            entry.put("num", gift.num);
            entry.put("time", format.format(new Date(gift.time)));
            log.add(entry);
        }
        JSONObject data = new JSONObject(true);
        data.put("gifts_num", String.valueOf(total));
        data.put("items", page == 1 ? new JSONArray(new ArrayList<>(byKind.values())) : new JSONArray());
        data.put("log", log);
        return SiteServer.ok(data);
    }

    /**
     * The gift popularity ranking of the user uid (the signed-in user when 0): the users who sent uid
     * gifts, most gifts first (type 0 this week, 1 all time), and the signed-in user's own line.
     */
    private MockResponse rankList(Map<String, String> params, SiteServer site, int me) {
        int uid = intParam(params, "uid", 0);
        if (uid == 0) {
            uid = me;
        }
        if (uid == 0) {
            return notLoggedIn();
        }
        if (!exists(uid, site)) {
            return SiteServer.fail(RET_FAIL, "用户不存在");
        }
        long since = intParam(params, "type", RANK_WEEK) == RANK_WEEK ? System.currentTimeMillis() - WEEK_MILLIS : 0;
        List<Map.Entry<Integer, Integer>> senders = new ArrayList<>();
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (GiftSent gift : gifts) {
            if (gift.to == uid && gift.time >= since) {
                counts.merge(gift.from, gift.num, Integer::sum);
            }
        }
        senders.addAll(counts.entrySet());
        senders.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));
        int page = Math.max(1, intParam(params, "page", 1));
        JSONArray rank = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(senders.size(), page * PAGE_SIZE); i++) {
            int sender = senders.get(i).getKey();
            JSONObject entry = new JSONObject(true);
            entry.put("rank", i + 1);
            entry.put("user_id", sender);
            entry.put("username", name(sender, site));
            entry.put("avatar", avatar(sender, site));
            entry.put("gifts_num", senders.get(i).getValue());
            rank.add(entry);
        }
        JSONObject data = new JSONObject(true);
        data.put("rank", rank);
        if (me != 0) {
            int place = 0;
            for (int i = 0; i < senders.size(); i++) {
                if (senders.get(i).getKey() == me) {
                    place = i + 1;
                }
            }
            JSONObject own = new JSONObject(true);
            own.put("rank", String.valueOf(place));
            own.put("avatar", avatar(me, site));
            own.put("username", name(me, site));
            data.put("user_send", own);
        }
        return SiteServer.ok(data);
    }

    /** A ranking of rank/list: type 6, the users who sent gifts in the live target_id, most gifts first. */
    private MockResponse rankInfo(Map<String, String> params, SiteServer site) {
        if (intParam(params, "type", 0) != RANK_LIVE_CONTRIBUTION) {
            return SiteServer.fail(RET_FAIL, "没有这个榜单");
        }
        int liveId = intParam(params, "target_id", 0);
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (GiftSent gift : gifts) {
            if (gift.sourceType == SOURCE_LIVE && gift.targetId == liveId) {
                counts.merge(gift.from, gift.num, Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> senders = new ArrayList<>(counts.entrySet());
        senders.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));
        int page = Math.max(1, intParam(params, "page", 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(senders.size(), page * PAGE_SIZE); i++) {
            int sender = senders.get(i).getKey();
            JSONObject item = new JSONObject(true);
            item.put("rank", i + 1);
            item.put("uid", sender);
            item.put("username", name(sender, site));
            item.put("avatar", avatar(sender, site));
            item.put("value", senders.get(i).getValue());
            item.put("value_desc", "礼物×" + senders.get(i).getValue());
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return SiteServer.ok(data);
    }

    // ---- helpers

    /** Everyone who can be met: PaiRoutes' dating members, then the registered users. */
    private static List<Integer> allUsers(SiteServer site) {
        List<Integer> uids = new ArrayList<>();
        PaiRoutes pai = site.routes(PaiRoutes.class);
        if (pai != null) {
            uids.addAll(pai.memberUids());
        }
        LoginRoutes login = site.routes(LoginRoutes.class);
        if (login != null) {
            for (int uid : login.uids()) {
                if (!uids.contains(uid)) {
                    uids.add(uid);
                }
            }
        }
        Collections.sort(uids);
        return uids;
    }

    private static boolean exists(int uid, SiteServer site) {
        return uid != 0 && allUsers(site).contains(uid);
    }

    /** The name the user goes by in dating: the dating name once chosen, else the user's name. */
    private String name(int uid, SiteServer site) {
        String chosen = datingNames.get(uid);
        if (chosen != null) {
            return chosen;
        }
        PaiRoutes pai = site.routes(PaiRoutes.class);
        if (pai != null) {
            return pai.displayName(uid, site);
        }
        LoginRoutes login = site.routes(LoginRoutes.class);
        return login == null ? "" : login.usernameOf(uid);
    }

    private static String avatar(int uid, SiteServer site) {
        PaiRoutes pai = site.routes(PaiRoutes.class);
        if (pai != null) {
            return pai.avatarUrl(uid, site);
        }
        LoginRoutes login = site.routes(LoginRoutes.class);
        return login == null ? "" : login.avatarOf(uid);
    }

    /** The user's dating card (DatingHomeHeaderEntity). */
    private JSONObject card(int uid, SiteServer site) {
        PaiRoutes pai = site.routes(PaiRoutes.class);
        LoginRoutes login = site.routes(LoginRoutes.class);
        int gender = pai == null ? 0 : pai.memberGender(uid);
        if (gender == 0 && login != null) {
            gender = login.genderOf(uid);
        }
        int age = pai == null ? 0 : pai.memberAge(uid);
        int height = pai == null ? 0 : pai.memberHeight(uid);
        Long seen = lastSeen.get(uid);
        long now = System.currentTimeMillis();
        JSONObject card = new JSONObject(true);
        card.put("user_id", String.valueOf(uid));
        card.put("username", name(uid, site));
        card.put("avatar", avatar(uid, site));
        card.put("gender", gender);
        card.put("age", age == 0 ? "" : age + "岁");
        card.put("height", height == 0 ? "" : height + "cm");
        card.put("education", "");
        card.put("job", "");
        card.put("is_vip", vips.contains(uid) ? 1 : 0);
        card.put("hot_tag", 0);
        card.put("is_online", seen != null && now - seen < ONLINE_MILLIS ? 1 : 0);
        card.put("last_login", seen == null ? "" : ago(seen, now));
        return card;
    }

    /** How long ago: "刚刚", "5分钟前", "3小时前", "2天前", or the date. */
    private static String ago(long time, long now) {
        long minutes = (now - time) / MINUTE;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60) {
            return (minutes / 60) + "小时前";
        }
        if (minutes < 30 * 24 * 60) {
            return (minutes / (24 * 60)) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    private static JSONObject body(MockResponse response) {
        if (response == null || response.getBody() == null) {
            return null;
        }
        try {
            return JSONObject.parseObject(response.getBody().clone().readUtf8());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int uid(Map<String, String> params, SiteServer site) {
        LoginRoutes login = site.routes(LoginRoutes.class);
        return login == null ? 0 : login.uidOfToken(params.get("authorization"));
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
}
