/*
 * Stand-in for the site API server (see SiteServer): the live and gift paths. Each anchor's live (started now or
 * reserved, running, ended), the goods attached to it, the gift catalogue and the gifts each user has received
 * live in memory. A gift paid in cash is paid from the sender's wallet balance (WalletRoutes), and nothing is
 * sent when the balance is short; the receiver's received gifts go up, and a gift sent in a running live counts in
 * that live's gifts, hot value and leaderboard. Following an anchor is PersonRoutes' user/follow. Viewers open a
 * live (counted as having watched it), send barrages and fetch those sent since a time in the live. Each live's
 * room has a socket (live/room, a WebSocket) that tells who is in it of each barrage, gift and the live's end, as
 * WebSocketHelper reads them, and of the live's figures (hot, watched, online) when a gift lands or someone enters
 * or leaves the room. The site's live pages: the list of lives (store-view/live/list, of one anchor with user_id)
 * and the signed-in anchor's own lives (store-view/live/admin, known by the login cookie). The live stream itself is
 * not served: a live's push address leads nowhere.
 */
package site;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

public final class LiveRoutes implements SiteServer.Routes {

    /** Any refusal (not signed in, no such live or gift, short balance ...); the text says which. */
    public static final int RET_FAIL = 1;

    /** Kinds of gift: free, paid in gold, paid in cash (GiftDialogEntity.type). */
    public static final int GIFT_FREE = 0;
    public static final int GIFT_GOLD = 1;
    public static final int GIFT_CASH = 2;

    /** What a gift is sent for (GiftSourceEntity.type); a live is 5. */
    public static final int SOURCE_LIVE = 5;

    /** States of a live. */
    public static final int LIVE_RESERVED = 0;
    public static final int LIVE_RUNNING = 1;
    public static final int LIVE_ENDED = 2;

    /** How long a push address is valid, in seconds. */
    private static final int PUSH_EXPIRE_SECONDS = 3600;

    private static volatile LiveRoutes latest;

    private final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    private final Map<Integer, Live> lives = new LinkedHashMap<>();
    private final Map<Integer, Map<Integer, Integer>> received = new LinkedHashMap<>();
    private int nextLiveId = 1;
    private int nextOrderId = 1;
    private int nextBulletId = 1;
    /** The sockets open in each room, by room id, each with the user it was opened for (0: signed out). */
    private final Map<String, Map<WebSocket, Integer>> rooms = new HashMap<>();
    private int refusedRoomSockets;

    static final class Gift {
        int gid;
        String name;
        String cover;
        int type;
        int gold;
        BigDecimal cash = BigDecimal.ZERO;
        int hot;
    }

    static final class Live {
        int id;
        int uid;
        String roomId;
        String title;
        String cover;
        String introduce;
        String city;
        String address;
        double longitude;
        double latitude;
        long startTime;
        long endTime;
        int state;
        String streamKey;
        int giftNum;
        int hot;
        final List<Integer> goods = new ArrayList<>();
        final Map<Integer, Integer> senders = new LinkedHashMap<>();
        final Set<Integer> viewers = new LinkedHashSet<>();
        final List<Bullet> bullets = new ArrayList<>();
    }

    /** A barrage sent in a live: who sent what, and when (milliseconds into the live). */
    static final class Bullet {
        String id;
        int uid;
        String content;
        long playTime;
    }

    public LiveRoutes() {
        latest = this;
        // The site's gift catalogue.
        addGift(1, "鲜花", "", GIFT_FREE, 0, "0", 1);
        addGift(2, "点赞", "", GIFT_FREE, 0, "0", 1);
        addGift(3, "棒棒糖", "", GIFT_CASH, 0, "1", 10);
        addGift(4, "蛋糕", "", GIFT_CASH, 0, "5", 50);
        addGift(5, "跑车", "", GIFT_CASH, 0, "50", 500);
    }

    /** The routes of the server started last (what the start and the tests seed and read through). */
    public static LiveRoutes latest() {
        return latest;
    }

    // ---- seed data and state read by the start and the tests ----

    /** Puts a gift in the catalogue (type GIFT_*; gold or cash is its price), replacing one of the same gid. */
    public synchronized void addGift(int gid, String name, String cover, int type, int gold, String cash, int hot) {
        Gift gift = new Gift();
        gift.gid = gid;
        gift.name = name;
        gift.cover = cover;
        gift.type = type;
        gift.gold = gold;
        gift.cash = new BigDecimal(cash);
        gift.hot = hot;
        gifts.put(gid, gift);
    }

    /** How many gifts the user has received, all kinds together. */
    public synchronized int receivedGiftCount(int uid) {
        int count = 0;
        Map<Integer, Integer> byGift = received.get(uid);
        if (byGift != null) {
            for (int num : byGift.values()) {
                count += num;
            }
        }
        return count;
    }

    /** How many of the gift gid the user has received. */
    public synchronized int receivedGiftCount(int uid, int gid) {
        Map<Integer, Integer> byGift = received.get(uid);
        Integer num = byGift == null ? null : byGift.get(gid);
        return num == null ? 0 : num;
    }

    /** The id of the anchor's running live, or 0. */
    public synchronized int runningLiveOf(int uid) {
        Live live = current(uid, LIVE_RUNNING);
        return live == null ? 0 : live.id;
    }

    /** The gifts received in a live so far. */
    public synchronized int liveGiftNum(int liveId) {
        Live live = lives.get(liveId);
        return live == null ? 0 : live.giftNum;
    }

    /** The title of a live, or null. */
    public synchronized String liveTitle(int liveId) {
        Live live = lives.get(liveId);
        return live == null ? null : live.title;
    }

    /** The state of a live (LIVE_*), or -1. */
    public synchronized int liveState(int liveId) {
        Live live = lives.get(liveId);
        return live == null ? -1 : live.state;
    }

    /** The next count room sockets asked for are refused, as a server too busy to take them. */
    public synchronized void refuseRoomSockets(int count) {
        refusedRoomSockets = count;
    }

    // ---- the paths ----

    @Override
    public synchronized MockResponse serve(String path, Map<String, String> params, SiteServer site) {
        switch (path) {
            case "live/create":
                return create(params, site);
            case "live/update":
                return update(params, site);
            case "live/push-stream":
                return pushStream(params, site);
            case "live/add-goods":
                return addGoods(params, site);
            case "live/close":
                return close(params, site);
            case "gift/list":
                return giftList(params, site);
            case "gift/send":
                return sendGift(params, site);
            case "live/detail":
                return detail(params, site);
            case "live/bullet":
                return sendBullet(params, site);
            case "live/bullets":
                return bullets(params, site);
            case "live/room":
                if (refusedRoomSockets > 0) {
                    refusedRoomSockets--;
                    return SiteServer.fail(RET_FAIL, "服务繁忙").setResponseCode(503);
                }
                return new MockResponse().withWebSocketUpgrade(new RoomSocket(param(params, "room_id"), intParam(params, "uid", 0)));
            case "store-view/live/list":
                return listPage(params, site);
            case "store-view/live/admin":
                return adminPage(params, site);
            default:
                return null;
        }
    }

    private MockResponse create(Map<String, String> params, SiteServer site) {
        int uid = uid(params, site);
        if (uid == 0) {
            return notLoggedIn();
        }
        String title = param(params, "title").trim();
        if (title.isEmpty()) {
            return SiteServer.fail(RET_FAIL, "请填写直播标题");
        }
        boolean reserve = intParam(params, "type", 0) == 1;
        long now = System.currentTimeMillis() / 1000;
        long startTime = now;
        if (reserve) {
            startTime = parseTime(param(params, "start_time"));
            if (startTime <= 0) {
                return SiteServer.fail(RET_FAIL, "请选择预约时间");
            }
            if (startTime <= now) {
                return SiteServer.fail(RET_FAIL, "预约时间须晚于现在");
            }
        }
        Live running = current(uid, LIVE_RUNNING);
        Live reserved = current(uid, LIVE_RESERVED);
        Live live;
        if (!reserve && reserved != null) {
            // The reserved live starts.
            live = reserved;
        } else if (reserve && reserved != null) {
            live = reserved;
        } else {
            live = new Live();
            live.id = nextLiveId++;
            live.uid = uid;
            live.roomId = String.valueOf(100000 + live.id);
            lives.put(live.id, live);
        }
        if (!reserve && running != null && running != live) {
            // Starting again ends the live running on another device.
            end(running);
        }
        live.title = title;
        live.cover = param(params, "cover");
        live.introduce = param(params, "introduce");
        live.city = param(params, "city");
        live.address = param(params, "address");
        live.longitude = doubleParam(params, "longitude");
        live.latitude = doubleParam(params, "latitude");
        live.startTime = startTime;
        live.state = reserve ? LIVE_RESERVED : LIVE_RUNNING;
        if (!reserve) {
            live.streamKey = UUID.randomUUID().toString().replace("-", "");
        }
        return SiteServer.ok(liveEntity(live, site, !reserve, uid));
    }

    private MockResponse update(Map<String, String> params, SiteServer site) {
        int uid = uid(params, site);
        if (uid == 0) {
            return notLoggedIn();
        }
        Live live = current(uid, LIVE_RUNNING);
        if (live == null) {
            return SiteServer.fail(RET_FAIL, "直播已结束");
        }
        String title = param(params, "title").trim();
        if (title.isEmpty()) {
            return SiteServer.fail(RET_FAIL, "请填写直播标题");
        }
        live.title = title;
        if (!param(params, "cover").isEmpty()) {
            live.cover = param(params, "cover");
        }
        live.introduce = param(params, "introduce");
        return SiteServer.ok(liveEntity(live, site, false, uid));
    }

    private MockResponse pushStream(Map<String, String> params, SiteServer site) {
        int uid = uid(params, site);
        if (uid == 0) {
            return notLoggedIn();
        }
        Live live = current(uid, LIVE_RUNNING);
        if (live == null) {
            return SiteServer.fail(RET_FAIL, "直播已结束");
        }
        live.streamKey = UUID.randomUUID().toString().replace("-", "");
        return SiteServer.ok(liveEntity(live, site, true, uid));
    }

    private MockResponse addGoods(Map<String, String> params, SiteServer site) {
        int uid = uid(params, site);
        if (uid == 0) {
            return notLoggedIn();
        }
        Live live = lives.get(intParam(params, "live_id", 0));
        if (live == null || live.uid != uid || live.state == LIVE_ENDED) {
            return SiteServer.fail(RET_FAIL, "直播不存在");
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey().startsWith("goods_ids")) {
                try {
                    int goodsId = Integer.parseInt(entry.getValue().trim());
                    if (!live.goods.contains(goodsId)) {
                        live.goods.add(goodsId);
                    }
                } catch (NumberFormatException e) {
                    return SiteServer.fail(RET_FAIL, "商品不存在");
                }
            }
        }
        return SiteServer.ok(String.valueOf(live.goods.size()));
    }

    private MockResponse close(Map<String, String> params, SiteServer site) {
        int uid = uid(params, site);
        if (uid == 0) {
            return notLoggedIn();
        }
        Live live = current(uid, LIVE_RUNNING);
        if (live == null) {
            return SiteServer.fail(RET_FAIL, "没有正在进行的直播");
        }
        end(live);
        JSONObject other = new JSONObject(true);
        other.put("room_id", live.roomId);
        other.put("status", String.valueOf(LIVE_ENDED));
        other.put("view_num", String.valueOf(live.viewers.size()));
        broadcast(live.roomId, "other", other);
        JSONObject data = new JSONObject(true);
        data.put("gift_num", String.valueOf(live.giftNum));
        data.put("live_num", String.valueOf(endedLives(uid)));
        data.put("duration", String.valueOf(live.endTime - live.startTime));
        return SiteServer.ok(data);
    }

    private MockResponse giftList(Map<String, String> params, SiteServer site) {
        int uid = uid(params, site);
        JSONArray list = new JSONArray();
        for (Gift gift : gifts.values()) {
            JSONObject item = new JSONObject(true);
            item.put("gid", gift.gid);
            item.put("name", gift.name);
            item.put("cover", gift.cover);
            item.put("type", gift.type);
            item.put("gold", gift.gold);
            item.put("cash", money(gift.cash));
            item.put("hot", gift.hot);
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("gifts", list);
        data.put("gold", uid == 0 ? 0 : walletGold(uid, params, site));
        data.put("cash", uid == 0 ? "0.00" : balance(uid, site));
        return SiteServer.ok(data);
    }

    private MockResponse sendGift(Map<String, String> params, SiteServer site) {
        int uid = uid(params, site);
        if (uid == 0) {
            return notLoggedIn();
        }
        Gift gift = gifts.get(intParam(params, "gid", 0));
        if (gift == null) {
            return SiteServer.fail(RET_FAIL, "礼物不存在");
        }
        int num = intParam(params, "num", 0);
        if (num < 1) {
            return SiteServer.fail(RET_FAIL, "请选择礼物数量");
        }
        int toUid = intParam(params, "to_uid", 0);
        LoginRoutes login = site.routes(LoginRoutes.class);
        if (toUid == 0 || login == null || !login.exists(toUid)) {
            return SiteServer.fail(RET_FAIL, "收礼的用户不存在");
        }
        if (toUid == uid) {
            return SiteServer.fail(RET_FAIL, "不能给自己送礼物");
        }
        int type = intParam(params, "type", 0);
        Live live = null;
        if (type == SOURCE_LIVE) {
            live = lives.get(intParam(params, "target_id", 0));
            if (live == null || live.state != LIVE_RUNNING || live.uid != toUid) {
                return SiteServer.fail(RET_FAIL, "直播已结束");
            }
        }
        WalletRoutes wallet = site.routes(WalletRoutes.class);
        if (gift.type == GIFT_GOLD) {
            // Gold is kept by the wallet, which offers no way to spend it here.
            return SiteServer.fail(RET_FAIL, "金币不足");
        }
        if (gift.type == GIFT_CASH) {
            BigDecimal cost = gift.cash.multiply(BigDecimal.valueOf(num)).setScale(2, RoundingMode.HALF_UP);
            if (wallet == null || new BigDecimal(wallet.balance(uid)).compareTo(cost) < 0) {
                return SiteServer.fail(RET_FAIL, "余额不足");
            }
            wallet.deposit(uid, cost.negate().toPlainString(), "赠送礼物：" + gift.name + "×" + num);
        }
        Map<Integer, Integer> byGift = received.get(toUid);
        if (byGift == null) {
            byGift = new LinkedHashMap<>();
            received.put(toUid, byGift);
        }
        Integer before = byGift.get(gift.gid);
        byGift.put(gift.gid, (before == null ? 0 : before) + num);
        if (live != null) {
            live.giftNum += num;
            live.hot += gift.hot * num;
            Integer given = live.senders.get(uid);
            live.senders.put(uid, (given == null ? 0 : given) + num);
            JSONObject message = new JSONObject(true);
            message.put("id", "g" + nextOrderId);
            message.put("room_id", live.roomId);
            JSONObject sender = user(site.routes(LoginRoutes.class), uid, String.valueOf(live.senders.get(uid)));
            message.put("send_user", sender);
            message.put("send_hint", gift.name);
            message.put("cover", gift.cover);
            message.put("num", String.valueOf(num));
            broadcast(live.roomId, "gift", message);
            figures(live);
        }
        JSONObject data = new JSONObject(true);
        data.put("order_id", nextOrderId++);
        data.put("gold", walletGold(uid, params, site));
        data.put("cash", balance(uid, site));
        return SiteServer.ok(data);
    }

    /** A live as its viewer sees it; a signed-in viewer other than the anchor is counted as having watched it. */
    private MockResponse detail(Map<String, String> params, SiteServer site) {
        Live live = lives.get(intParam(params, "live_id", 0));
        if (live == null || live.state == LIVE_RESERVED) {
            return SiteServer.fail(RET_FAIL, "直播不存在");
        }
        int viewer = uid(params, site);
        if (viewer != 0 && viewer != live.uid) {
            live.viewers.add(viewer);
        }
        JSONObject entity = liveEntity(live, site, false, viewer);
        entity.put("status", String.valueOf(live.state));
        JSONObject data = entity.getJSONObject("live").getJSONObject("data");
        PersonRoutes person = site.routes(PersonRoutes.class);
        data.getJSONObject("user").put("is_follow", viewer != 0 && person != null && person.isFollowing(viewer, live.uid) ? 1 : 0);
        return SiteServer.ok(entity);
    }

    /** A viewer's barrage in a running live; the room hears it. */
    private MockResponse sendBullet(Map<String, String> params, SiteServer site) {
        int uid = uid(params, site);
        if (uid == 0) {
            return notLoggedIn();
        }
        Live live = lives.get(intParam(params, "live_id", 0));
        if (live == null || live.state != LIVE_RUNNING) {
            return SiteServer.fail(RET_FAIL, "直播已结束");
        }
        String content = param(params, "content").trim();
        if (content.isEmpty()) {
            return SiteServer.fail(RET_FAIL, "请输入弹幕内容");
        }
        Bullet bullet = new Bullet();
        bullet.id = "b" + nextBulletId++;
        bullet.uid = uid;
        bullet.content = content;
        bullet.playTime = Math.max(0, System.currentTimeMillis() - live.startTime * 1000);
        live.bullets.add(bullet);
        JSONObject message = bulletJson(live, bullet, site);
        broadcast(live.roomId, "bullet", message);
        return SiteServer.ok(message);
    }

    /** The barrages of a live sent after play_time (milliseconds into the live), oldest first. */
    private MockResponse bullets(Map<String, String> params, SiteServer site) {
        Live live = lives.get(intParam(params, "live_id", 0));
        if (live == null) {
            return SiteServer.fail(RET_FAIL, "直播不存在");
        }
        long after;
        try {
            after = Long.parseLong(param(params, "play_time").trim());
        } catch (NumberFormatException e) {
            after = -1;
        }
        JSONArray list = new JSONArray();
        for (Bullet bullet : live.bullets) {
            if (bullet.playTime > after) {
                list.add(bulletJson(live, bullet, site));
            }
        }
        return SiteServer.ok(list);
    }

    private static JSONObject bulletJson(Live live, Bullet bullet, SiteServer site) {
        JSONObject json = new JSONObject(true);
        json.put("id", bullet.id);
        json.put("room_id", live.roomId);
        json.put("user", user(site.routes(LoginRoutes.class), bullet.uid, null));
        json.put("content", bullet.content);
        json.put("play_time", bullet.playTime);
        return json;
    }

    /** Sends a message {"type", "data"} to every socket open in the room. */
    private void broadcast(String roomId, String type, JSONObject data) {
        Map<WebSocket, Integer> sockets = rooms.get(roomId);
        if (sockets == null) {
            return;
        }
        JSONObject message = new JSONObject(true);
        message.put("type", type);
        message.put("data", data);
        for (WebSocket socket : new ArrayList<>(sockets.keySet())) {
            socket.send(message.toJSONString());
        }
    }

    /** Tells the room of a running live its figures: hot, how many watched it, how many are in the room now. */
    private void figures(Live live) {
        if (live == null || live.state != LIVE_RUNNING) {
            return;
        }
        JSONObject other = new JSONObject(true);
        other.put("room_id", live.roomId);
        other.put("status", String.valueOf(LIVE_RUNNING));
        other.put("hot", String.valueOf(live.hot));
        other.put("view_num", String.valueOf(live.viewers.size()));
        other.put("online_num", String.valueOf(online(live)));
        broadcast(live.roomId, "other", other);
    }

    /** The sockets open in the live's room other than the anchor's. */
    private int online(Live live) {
        int count = 0;
        Map<WebSocket, Integer> sockets = rooms.get(live.roomId);
        if (sockets != null) {
            for (int uid : sockets.values()) {
                if (uid != live.uid) {
                    count++;
                }
            }
        }
        return count;
    }

    /** One socket of a room, opened for the user uid: listed while open; a viewer's entering or leaving is told. */
    private final class RoomSocket extends WebSocketListener {
        private final String roomId;
        private final int uid;

        RoomSocket(String roomId, int uid) {
            this.roomId = roomId;
            this.uid = uid;
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            synchronized (LiveRoutes.this) {
                Map<WebSocket, Integer> sockets = rooms.get(roomId);
                if (sockets == null) {
                    sockets = new LinkedHashMap<>();
                    rooms.put(roomId, sockets);
                }
                sockets.put(socket, uid);
                viewerMoved();
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(code, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            leave(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            leave(socket);
        }

        private void leave(WebSocket socket) {
            synchronized (LiveRoutes.this) {
                Map<WebSocket, Integer> sockets = rooms.get(roomId);
                if (sockets != null && sockets.remove(socket) != null) {
                    viewerMoved();
                }
            }
        }

        private void viewerMoved() {
            for (Live live : lives.values()) {
                if (live.roomId.equals(roomId) && live.uid != uid) {
                    figures(live);
                }
            }
        }
    }

    // ---- the site's live pages ----

    /** The lives, newest first (of one anchor with user_id): running ones open the room, ended ones say how many watched. */
    private MockResponse listPage(Map<String, String> params, SiteServer site) {
        int anchor = intParam(params, "user_id", 0);
        LoginRoutes login = site.routes(LoginRoutes.class);
        List<String> items = new ArrayList<>();
        for (Live live : lives.values()) {
            if (anchor == 0 || live.uid == anchor) {
                items.add(0, liveItem(live, login == null ? "" : login.usernameOf(live.uid)));
            }
        }
        String title = anchor == 0 || login == null ? "直播" : login.usernameOf(anchor) + "的直播";
        return page(title, items.isEmpty() ? "还没有直播" : null, items);
    }

    /** The signed-in anchor's own lives with their gifts and hot value; a signed-out person is asked to log in. */
    private MockResponse adminPage(Map<String, String> params, SiteServer site) {
        LoginRoutes login = site.routes(LoginRoutes.class);
        int uid = 0;
        // the login cookie of the site's web pages (StartRoutes' auth_key) holds the user's hash
        String hash = param(params, site.routes(StartRoutes.class).baseSetting.getString("auth_key"));
        if (login != null && !hash.isEmpty()) {
            for (int id : login.uids()) {
                if (hash.equals(login.userHashOf(id))) {
                    uid = id;
                }
            }
        }
        if (uid == 0) {
            return page("直播管理", "请先登录", new ArrayList<String>());
        }
        List<String> items = new ArrayList<>();
        for (Live live : lives.values()) {
            if (live.uid == uid) {
                items.add(0, liveItem(live, login.usernameOf(uid)) + " 礼物" + live.giftNum + " 热度" + live.hot);
            }
        }
        return page("直播管理", items.isEmpty() ? "还没有直播" : null, items);
    }

    private static String liveItem(Live live, String anchorName) {
        String text = SiteServer.escape(live.title) + " " + SiteServer.escape(anchorName);
        if (live.state == LIVE_RUNNING) {
            return "<a href=\"pelmevex://live?id=" + live.roomId + "&amp;live_id=" + live.id + "\">" + text + " 直播中</a>";
        }
        return text + (live.state == LIVE_RESERVED ? " 预约中" : " 已结束 " + live.viewers.size() + "人看过");
    }

    /** A page of the site: its title, a note (or null) and a list of items (HTML). */
    private static MockResponse page(String title, String note, List<String> items) {
        StringBuilder body = new StringBuilder("<h1>" + SiteServer.escape(title) + "</h1>");
        if (note != null) {
            body.append("<p>").append(SiteServer.escape(note)).append("</p>");
        }
        body.append("<ul>");
        for (String item : items) {
            body.append("<li>").append(item).append("</li>");
        }
        body.append("</ul>");
        return SiteServer.page(title, body.toString());
    }

    // ---- helpers ----

    /** The anchor's live in the given state, or null. */
    private Live current(int uid, int state) {
        for (Live live : lives.values()) {
            if (live.uid == uid && live.state == state) {
                return live;
            }
        }
        return null;
    }

    private void end(Live live) {
        live.state = LIVE_ENDED;
        live.endTime = System.currentTimeMillis() / 1000;
    }

    private int endedLives(int uid) {
        int count = 0;
        for (Live live : lives.values()) {
            if (live.uid == uid && live.state == LIVE_ENDED) {
                count++;
            }
        }
        return count;
    }

    /** A LiveEntity for the user uid: status 0, the live and, when asked, a new push address. */
    private JSONObject liveEntity(Live live, SiteServer site, boolean withPush, int uid) {
        JSONObject entity = new JSONObject(true);
        entity.put("status", "0");
        entity.put("message", "");
        if (withPush) {
            entity.put("push_stream", "rtmp://" + HttpUrl.get(site.url()).host() + "/live/" + live.streamKey);
            entity.put("push_stream_expire", String.valueOf(PUSH_EXPIRE_SECONDS));
        }
        JSONObject bean = new JSONObject(true);
        bean.put("data", liveData(live, site, uid));
        entity.put("live", bean);
        return entity;
    }

    private JSONObject liveData(Live live, SiteServer site, int uid) {
        LoginRoutes login = site.routes(LoginRoutes.class);
        JSONObject data = new JSONObject(true);
        data.put("id", String.valueOf(live.id));
        data.put("room_id", live.roomId);
        data.put("room_url", "ws://" + HttpUrl.get(site.url()).host() + ":" + HttpUrl.get(site.url()).port()
                + "/live/room?room_id=" + live.roomId + "&uid=" + uid);
        data.put("title", live.title);
        data.put("cover", live.cover);
        data.put("introduce", live.introduce);
        data.put("start_time", String.valueOf(live.startTime));
        data.put("online_num", String.valueOf(online(live)));
        data.put("like_num", "0");
        data.put("view_num", String.valueOf(live.viewers.size()));
        data.put("hot", String.valueOf(live.hot));
        data.put("product_num", String.valueOf(live.goods.size()));
        data.put("user", user(login, live.uid, null));
        List<Map.Entry<Integer, Integer>> senders = new ArrayList<>(live.senders.entrySet());
        Collections.sort(senders, new Comparator<Map.Entry<Integer, Integer>>() {
            @Override
            public int compare(Map.Entry<Integer, Integer> a, Map.Entry<Integer, Integer> b) {
                return Integer.compare(b.getValue(), a.getValue());
            }
        });
        JSONArray users = new JSONArray();
        for (Map.Entry<Integer, Integer> sender : senders) {
            users.add(user(login, sender.getKey(), String.valueOf(sender.getValue())));
        }
        JSONObject gift = new JSONObject(true);
        gift.put("users", users);
        data.put("gift", gift);
        JSONObject share = new JSONObject(true);
        String url = site.url() + "store-view/live/detail?id=" + live.id;
        share.put("title", live.title);
        share.put("url", url);
        share.put("content", live.introduce);
        share.put("image", live.cover);
        share.put("direct", url);
        data.put("share", share);
        return data;
    }

    private static JSONObject user(LoginRoutes login, int uid, String giftNum) {
        JSONObject user = new JSONObject(true);
        user.put("uid", uid);
        user.put("username", login == null ? "" : login.usernameOf(uid));
        user.put("avatar", login == null ? "" : login.avatarOf(uid));
        if (giftNum != null) {
            user.put("gift_num", giftNum);
        }
        return user;
    }

    /** The user's cash balance as the wallet keeps it. */
    private static String balance(int uid, SiteServer site) {
        WalletRoutes wallet = site.routes(WalletRoutes.class);
        return wallet == null ? "0.00" : wallet.balance(uid);
    }

    /** The user's gold, as the wallet shows it (its wallet/detail). */
    private static int walletGold(int uid, Map<String, String> params, SiteServer site) {
        WalletRoutes wallet = site.routes(WalletRoutes.class);
        MockResponse detail = wallet == null ? null : wallet.serve("wallet/detail", params, site);
        if (detail == null || detail.getBody() == null) {
            return 0;
        }
        try {
            JSONObject entity = JSONObject.parseObject(detail.getBody().clone().readUtf8());
            JSONObject data = entity == null ? null : entity.getJSONObject("data");
            return data == null ? 0 : data.getIntValue("gold");
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" as Unix seconds, or 0. */
    private static long parseTime(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The signed-in user of the request (by its token), or 0. */
    private static int uid(Map<String, String> params, SiteServer site) {
        LoginRoutes login = site.routes(LoginRoutes.class);
        return login == null ? 0 : login.uidOfToken(param(params, "authorization"));
    }

    private static MockResponse notLoggedIn() {
        return SiteServer.fail(RET_FAIL, "请先登录");
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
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

    private static double doubleParam(Map<String, String> params, String name) {
        try {
            return Double.parseDouble(param(params, name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
