/*
 * Stand-in for the site API server (see SiteServer): the wallet paths. Each signed-in user's wallet (balance,
 * reward and gold, pay password, withdrawal accounts), its records, the red packets sent and received, the
 * coupons held, the paid videos (with their likes and comments) and the videos bought live in memory. A
 * withdrawal, a red packet and a video bought are paid from the balance and listed in the records (and on the user's
 * spending page, wap/wallet/record, that the wallet's 消费记录 opens); nothing is paid
 * when the balance is short. Money coming in from outside (recharge through WeChat Pay, Alipay or a bank) is not
 * served: those payments stay unpaid.
 */
package site;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

public final class WalletRoutes implements SiteServer.Routes {

    /** Any refusal (not signed in, short balance, wrong pay password ...); the text says which. */
    public static final int RET_FAIL = 1;

    /** Record kinds of the wallet records path: the balance, the reward gold, the gold. */
    public static final int RECORD_BALANCE = 0;
    public static final int RECORD_REWARD = 1;
    public static final int RECORD_GOLD = 2;

    /** Red-packet record kinds: received, sent. */
    public static final int PACKET_RECEIVED = 1;
    public static final int PACKET_SENT = 2;

    /** Coupon states: held, used, deleted, expired. */
    public static final int COUPON_UNUSED = 1;
    public static final int COUPON_USED = 2;
    public static final int COUPON_DELETED = 3;
    public static final int COUPON_EXPIRED = 4;

    /** Withdrawal ways, as the app sends them in "type". */
    public static final int WITHDRAW_WECHAT = 4;
    public static final int WITHDRAW_ALIPAY = 8;

    /** Module type of a paid video's comment row (PayContentVideoDetailAdapter.TYPE_COMMENT). */
    public static final int MODULE_VIDEO_COMMENT = 1501;
    /** Module type of the paid video itself, the first head row of its page. */
    public static final int MODULE_VIDEO = 1500;

    private static final int PAGE_SIZE = 10;
    private static final BigDecimal WITHDRAW_MIN = new BigDecimal("1");
    private static final BigDecimal WITHDRAW_MAX = new BigDecimal("5000");

    private static volatile WalletRoutes latest;

    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<Integer, Video> videos = new LinkedHashMap<>();
    private int nextRecordId = 1;
    private int nextCouponId = 1;
    private int nextCommentId = 1;
    private String goldName = "金币";

    static final class Account {
        int uid;
        BigDecimal balance = BigDecimal.ZERO;
        BigDecimal reward = BigDecimal.ZERO;
        int gold;
        int exp;
        String payKey;
        String alipayAccount = "";
        String alipayName = "";
        final List<Record> records = new ArrayList<>();
        final List<JSONObject> rewardRecords = new ArrayList<>();
        final List<Packet> packets = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        final Set<Integer> boughtVideos = new HashSet<>();
    }

    static final class Record {
        int id;
        int kind;
        String title;
        BigDecimal amount;
        String balanceAfter;
        long time;
        String tips = "";
    }

    static final class Packet {
        int kind;
        String title;
        BigDecimal amount;
        int num;
        long time;
    }

    static final class Coupon {
        int id;
        int type;
        String name;
        String cash;
        String remark;
        long obtainedAt;
        long expiresAt;
        int status = COUPON_UNUSED;
    }

    static final class Video {
        int id;
        String title;
        String description;
        String cover;
        String source;
        String url = "";
        BigDecimal price = BigDecimal.ZERO;
        int views;
        final Set<Integer> likers = new HashSet<>();
        final List<JSONObject> comments = new ArrayList<>();
    }

    public WalletRoutes() {
        latest = this;
    }

    /** The routes of the server started last (what the start and the tests load seed data through). */
    public static WalletRoutes latest() {
        return latest;
    }

    // ---- seed data and state read by the start and the tests ----

    /** Puts money on a user's balance (as the site's back office does), listed in the records. */
    public synchronized void deposit(int uid, String amount, String title) {
        Account account = account(uid);
        BigDecimal value = new BigDecimal(amount);
        account.balance = account.balance.add(value);
        addRecord(account, RECORD_BALANCE, title, value, account.balance);
    }

    /**
     * Another user's reward for the user's content (sourceType 1 post, 2 pai, 3 link), as the site books it once
     * paid: it goes to the user's reward money and is listed in the reward records.
     */
    public synchronized void reward(int uid, int fromUid, String amount, String desc, int sourceType, int sourceId,
                                    String sourceLink) {
        Account account = account(uid);
        BigDecimal value = new BigDecimal(amount);
        account.reward = account.reward.add(value);
        JSONObject user = new JSONObject(true);
        user.put("uid", fromUid);
        user.put("username", usernameOf(fromUid));
        LoginRoutes login = LoginRoutes.latest();
        user.put("avatar", login == null ? "" : login.avatarOf(fromUid));
        user.put("is_vip", 0);
        JSONObject record = new JSONObject(true);
        record.put("user", user);
        record.put("date", date(System.currentTimeMillis()));
        record.put("desc", desc);
        record.put("amount", "+" + money(value));
        record.put("sourcetype", sourceType);
        record.put("sourceid", sourceId);
        record.put("sourcelink", sourceLink == null ? "" : sourceLink);
        account.rewardRecords.add(record);
    }

    /** The user's balance, two decimals. */
    public synchronized String balance(int uid) {
        return money(account(uid).balance);
    }

    /** Sets the user's pay password, in the form the app sends it (encrypted). */
    public synchronized void setPayKey(int uid, String key) {
        account(uid).payKey = key;
    }

    /** Sets the user's pay password as typed; the site keeps it in the form the app sends (its MD5, lowercase hex). */
    public synchronized void setPayPassword(int uid, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            account(uid).payKey = hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gives the user a coupon of a type (1 goods, 2 cash, 3 welfare, 4 store) valid for some days; its id. */
    public synchronized int giveCoupon(int uid, int type, String name, String cash, String remark, int days) {
        Coupon coupon = new Coupon();
        coupon.id = nextCouponId++;
        coupon.type = type;
        coupon.name = name;
        coupon.cash = cash;
        coupon.remark = remark;
        coupon.obtainedAt = System.currentTimeMillis();
        coupon.expiresAt = coupon.obtainedAt + days * 24L * 3600 * 1000;
        account(uid).coupons.add(coupon);
        return coupon.id;
    }

    /** The state of a user's coupon, or 0. */
    public synchronized int couponStatus(int uid, int couponId) {
        for (Coupon coupon : account(uid).coupons) {
            if (coupon.id == couponId) {
                return statusOf(coupon);
            }
        }
        return 0;
    }

    /** Publishes a paid video; source is what the player plays once bought. */
    public synchronized void addVideo(int id, String title, String description, String cover, String source, String price) {
        Video video = new Video();
        video.id = id;
        video.title = title;
        video.description = description;
        video.cover = cover;
        video.source = source;
        video.price = new BigDecimal(price);
        videos.put(id, video);
    }

    /** Whether the user has bought the video. */
    public synchronized boolean hasBought(int uid, int videoId) {
        return account(uid).boughtVideos.contains(videoId);
    }

    /** The titles of the user's balance records, newest first. */
    public synchronized List<String> recordTitles(int uid) {
        List<String> titles = new ArrayList<>();
        List<Record> records = new ArrayList<>(account(uid).records);
        Collections.reverse(records);
        for (Record record : records) {
            titles.add(record.title);
        }
        return titles;
    }

    // ---- the paths ----

    @Override
    public synchronized MockResponse serve(String path, Map<String, String> params, SiteServer site) {
        switch (path) {
            case "wallet/detail":
                return detail(params, site);
            case "wap/wallet/record":
                return recordPage(params);
            case "wallet/withdraw-info":
                return withdrawInfo(params);
            case "wallet/withdraw":
                return withdraw(params);
            case "wallet/records":
                return records(params);
            case "wallet/reward-records":
                return rewardRecords(params);
            case "packet/send":
                return sendPacket(params);
            case "packet/records":
                return packetRecords(params);
            case "coupon/list":
                return couponList(params);
            case "coupon/delete":
                return couponDelete(params);
            case "video/view":
                return videoView(params);
            case "video/exp":
                return videoExp(params);
            case "video/like":
                return videoLike(params);
            case "video/buy":
                return videoBuy(params);
            case "pai/reply":
                // Comments on a paid video (type 1); other comments are not this area's.
                return intParam(params, "type", 0) == 1 ? videoReply(params) : null;
            default:
                return null;
        }
    }

    private MockResponse detail(Map<String, String> params, SiteServer site) {
        int uid = uid(params);
        if (uid == 0) {
            return notLoggedIn();
        }
        Account account = account(uid);
        JSONObject data = new JSONObject(true);
        data.put("balance", money(account.balance));
        data.put("gold", String.valueOf(account.gold));
        data.put("gold_name", goldName);
        data.put("encourage_coin", money(account.reward));
        data.put("encourage_desc", "");
        data.put("encourage_transfer_url", "");
        if (phoneOf(uid).isEmpty()) {
            data.put("tips", "为了您的资金安全，请先绑定手机号");
            data.put("tips_type", 1);
        } else if (account.payKey == null) {
            data.put("tips", "您的钱包尚未设置支付密码，去设置");
            data.put("tips_type", 2);
        } else {
            data.put("tips", "");
            data.put("tips_type", 3);
        }
        data.put("gold_store_name", "");
        data.put("gold_url", "");
        data.put("store_url", "");
        data.put("buy_gold", 1);
        data.put("cash", 1);
        data.put("charge", 1);
        data.put("show_store_entry", 0);
        // the user's spending records, a page of the site (the 消费记录 link)
        data.put("record", site.url() + "wap/wallet/record?uid=" + uid);
        data.put("open_tbk", 0);
        return SiteServer.ok(data);
    }

    private MockResponse withdrawInfo(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notLoggedIn();
        }
        Account account = account(uid);
        JSONObject data = new JSONObject(true);
        data.put("balance", money(account.balance));
        data.put("min", WITHDRAW_MIN.doubleValue());
        data.put("max", money(WITHDRAW_MAX));
        data.put("fee", 0);
        data.put("fee_min", 0);
        data.put("fee_max", 0);
        data.put("pwd", account.payKey == null ? 0 : 1);
        data.put("phone", phoneOf(uid).isEmpty() ? 0 : 1);
        data.put("is_wx", 1);
        data.put("is_ali", 1);
        data.put("nickname", wechatOf(uid));
        data.put("account", account.alipayAccount);
        data.put("ali_nickname", account.alipayName);
        data.put("tips", "单次提现金额" + money(WITHDRAW_MIN) + "-" + money(WITHDRAW_MAX) + "元");
        return SiteServer.ok(data);
    }

    private MockResponse withdraw(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notLoggedIn();
        }
        Account account = account(uid);
        if (phoneOf(uid).isEmpty()) {
            return SiteServer.fail(RET_FAIL, "请先绑定手机号");
        }
        if (account.payKey == null) {
            return SiteServer.fail(RET_FAIL, "请先设置支付密码");
        }
        if (!account.payKey.equals(param(params, "key"))) {
            return SiteServer.fail(RET_FAIL, "支付密码错误");
        }
        BigDecimal amount = amount(params, "amount");
        if (amount == null || amount.signum() <= 0) {
            return SiteServer.fail(RET_FAIL, "请输入正确的提现金额");
        }
        if (amount.compareTo(WITHDRAW_MIN) < 0) {
            return SiteServer.fail(RET_FAIL, "提现金额过低");
        }
        if (amount.compareTo(WITHDRAW_MAX) > 0) {
            return SiteServer.fail(RET_FAIL, "提现金额超过单次限制");
        }
        if (amount.compareTo(account.balance) > 0) {
            return SiteServer.fail(RET_FAIL, "余额不足");
        }
        int type = intParam(params, "type", 0);
        String title;
        if (type == WITHDRAW_WECHAT) {
            if (wechatOf(uid).isEmpty()) {
                return SiteServer.fail(RET_FAIL, "微信尚未绑定");
            }
            title = "提现到微信";
        } else if (type == WITHDRAW_ALIPAY) {
            String alipay = param(params, "account");
            String name = param(params, "name");
            if (alipay.isEmpty() || name.isEmpty()) {
                return SiteServer.fail(RET_FAIL, "请填写支付宝账号和姓名");
            }
            account.alipayAccount = alipay;
            account.alipayName = name;
            title = "提现到支付宝";
        } else {
            return SiteServer.fail(RET_FAIL, "不支持的提现方式");
        }
        account.balance = account.balance.subtract(amount);
        addRecord(account, RECORD_BALANCE, title, amount.negate(), account.balance);
        return SiteServer.ok("");
    }

    private MockResponse records(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notLoggedIn();
        }
        int kind = intParam(params, "type", RECORD_BALANCE);
        List<Record> matching = new ArrayList<>();
        for (Record record : account(uid).records) {
            if (record.kind == kind) {
                matching.add(0, record);
            }
        }
        JSONArray list = new JSONArray();
        for (Record record : page(matching, intParam(params, "page", 1))) {
            JSONObject item = new JSONObject(true);
            item.put("id", record.id);
            item.put("title", record.title);
            item.put("amount", (record.amount.signum() > 0 ? "+" : "") + (kind == RECORD_GOLD
                    ? record.amount.stripTrailingZeros().toPlainString() : money(record.amount)));
            item.put("balance", record.balanceAfter);
            item.put("date", date(record.time));
            item.put("tips", record.tips);
            list.add(item);
        }
        return SiteServer.ok(list);
    }

    /** The spending records page of the user uid: the balance records that paid something, newest first. */
    private MockResponse recordPage(Map<String, String> params) {
        StringBuilder html = new StringBuilder();
        List<Record> records = new ArrayList<>(account(intParam(params, "uid", 0)).records);
        Collections.reverse(records);
        for (Record record : records) {
            if (record.kind == RECORD_BALANCE && record.amount.signum() < 0) {
                html.append("<p>").append(SiteServer.escape(record.title)).append(' ')
                        .append(money(record.amount)).append(' ').append(date(record.time)).append("</p>");
            }
        }
        return SiteServer.page("消费记录", html.toString());
    }

    private MockResponse rewardRecords(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notLoggedIn();
        }
        List<JSONObject> newestFirst = new ArrayList<>(account(uid).rewardRecords);
        Collections.reverse(newestFirst);
        return SiteServer.ok(new JSONArray(new ArrayList<Object>(page(newestFirst, intParam(params, "page", 1)))));
    }

    private MockResponse sendPacket(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notLoggedIn();
        }
        Account account = account(uid);
        BigDecimal amount = amount(params, "amount");
        int num = intParam(params, "num", 0);
        if (amount == null || amount.signum() <= 0) {
            return SiteServer.fail(RET_FAIL, "请输入红包金额");
        }
        if (num < 1) {
            return SiteServer.fail(RET_FAIL, "请输入红包个数");
        }
        if (amount.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(num))) < 0) {
            return SiteServer.fail(RET_FAIL, "单个红包金额不能低于0.01元");
        }
        if (amount.compareTo(account.balance) > 0) {
            return SiteServer.fail(RET_FAIL, "余额不足");
        }
        String message = param(params, "msg");
        Packet packet = new Packet();
        packet.kind = PACKET_SENT;
        packet.title = message.isEmpty() ? "恭喜发财，大吉大利" : message;
        packet.amount = amount;
        packet.num = num;
        packet.time = System.currentTimeMillis();
        account.packets.add(packet);
        account.balance = account.balance.subtract(amount);
        addRecord(account, RECORD_BALANCE, "发红包", amount.negate(), account.balance);
        return SiteServer.ok("");
    }

    private MockResponse packetRecords(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notLoggedIn();
        }
        int kind = intParam(params, "type", PACKET_RECEIVED);
        List<Packet> matching = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Packet packet : account(uid).packets) {
            if (packet.kind == kind) {
                matching.add(0, packet);
                total = total.add(packet.amount);
            }
        }
        JSONArray list = new JSONArray();
        int index = 0;
        for (Packet packet : page(matching, intParam(params, "page", 1))) {
            JSONObject item = new JSONObject(true);
            item.put("id", ++index);
            item.put("title", packet.title);
            item.put("amount", money(packet.amount));
            item.put("num", packet.num);
            item.put("date", date(packet.time));
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("total", money(total));
        data.put("num", matching.size());
        data.put("list", list);
        return SiteServer.ok(data);
    }

    /**
     * The held coupons of a type (0: all), ordered by the menu choice: 0 as obtained, 1 expiring first,
     * 2 newest first.
     */
    private MockResponse couponList(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notLoggedIn();
        }
        int type = intParam(params, "type", 0);
        int order = intParam(params, "status", 0);
        List<Coupon> held = new ArrayList<>();
        for (Coupon coupon : account(uid).coupons) {
            if ((type == 0 || coupon.type == type) && statusOf(coupon) == COUPON_UNUSED) {
                held.add(coupon);
            }
        }
        if (order == 1) {
            held.sort(Comparator.comparingLong(c -> c.expiresAt));
        } else if (order == 2) {
            held.sort(Comparator.comparingLong((Coupon c) -> c.obtainedAt).reversed());
        }
        JSONArray menu = new JSONArray();
        String[] names = {"默认", "即将过期", "最新获得"};
        for (int i = 0; i < names.length; i++) {
            JSONObject item = new JSONObject(true);
            item.put("type", i);
            item.put("name", names[i]);
            item.put("num", held.size());
            menu.add(item);
        }
        JSONArray list = new JSONArray();
        for (Coupon coupon : page(held, intParam(params, "page", 1))) {
            JSONObject item = new JSONObject(true);
            item.put("id", coupon.id);
            item.put("type", coupon.type);
            item.put("name", coupon.name);
            item.put("cash", coupon.cash);
            item.put("remark", coupon.remark);
            item.put("expire_text", "有效期至" + date(coupon.expiresAt));
            item.put("status", COUPON_UNUSED);
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("order", menu);
        data.put("list", list);
        return SiteServer.ok(data);
    }

    private MockResponse couponDelete(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notLoggedIn();
        }
        Set<Integer> ids = new HashSet<>();
        for (String id : param(params, "ids").split(",")) {
            try {
                ids.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                // not an id
            }
        }
        if (ids.isEmpty()) {
            return SiteServer.fail(RET_FAIL, "请选择要删除的优惠券");
        }
        for (Coupon coupon : account(uid).coupons) {
            if (ids.contains(coupon.id)) {
                coupon.status = COUPON_DELETED;
            }
        }
        return SiteServer.ok("");
    }

    /**
     * A paid video's page: cursor "0" is the first page, with the video as the first head row and the share
     * data; the comments follow one page at a time, each page naming the cursor of the next.
     */
    private MockResponse videoView(Map<String, String> params) {
        Video video = videos.get(intParam(params, "id", 0));
        if (video == null) {
            return SiteServer.fail(RET_FAIL, "视频不存在");
        }
        int uid = uid(params);
        int from = intParam(params, "cursors", 0);
        JSONArray head = new JSONArray();
        JSONObject ext = new JSONObject(true);
        if (from == 0) {
            video.views++;
            JSONObject info = new JSONObject(true);
            boolean bought = video.price.signum() == 0 || (uid != 0 && account(uid).boughtVideos.contains(video.id));
            info.put("id", video.id);
            info.put("title", video.title);
            info.put("description", video.description);
            info.put("cover", video.cover);
            info.put("video", bought ? video.source : "");
            info.put("url", video.url);
            info.put("price", money(video.price));
            info.put("is_buy", bought ? 1 : 0);
            info.put("view_num", String.valueOf(video.views));
            int replies = 0;
            for (JSONObject comment : video.comments) {
                replies += 1 + comment.getJSONArray("items").size();
            }
            info.put("reply_num", String.valueOf(replies));
            info.put("like_num", String.valueOf(video.likers.size()));
            info.put("is_like", uid != 0 && video.likers.contains(uid));
            JSONObject items = new JSONObject(true);
            JSONArray itemList = new JSONArray();
            itemList.add(info);
            items.put("items", itemList);
            head.add(module(MODULE_VIDEO, items));
            JSONObject share = new JSONObject(true);
            share.put("title", video.title);
            share.put("url", "");
            share.put("desc", video.description);
            share.put("image", video.cover);
            share.put("direct", "");
            ext.put("share", share);
        }
        ext.put("hot_reply", new JSONArray());
        JSONArray feed = new JSONArray();
        int to = Math.min(video.comments.size(), from + PAGE_SIZE);
        for (int i = from; i < to; i++) {
            feed.add(module(MODULE_VIDEO_COMMENT, video.comments.get(i)));
        }
        JSONObject data = new JSONObject(true);
        data.put("head", head);
        data.put("feed", feed);
        data.put("ext", ext);
        data.put("cursors", String.valueOf(Math.max(from, to)));
        return SiteServer.ok(data);
    }

    private MockResponse videoExp(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notLoggedIn();
        }
        if (!videos.containsKey(intParam(params, "id", 0))) {
            return SiteServer.fail(RET_FAIL, "视频不存在");
        }
        account(uid).exp++;
        return SiteServer.ok(null);
    }

    private MockResponse videoLike(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notLoggedIn();
        }
        Video video = videos.get(intParam(params, "id", 0));
        if (video == null) {
            return SiteServer.fail(RET_FAIL, "视频不存在");
        }
        video.likers.add(uid);
        JSONObject data = new JSONObject(true);
        data.put("like_num", String.valueOf(video.likers.size()));
        return SiteServer.ok(data);
    }

    private MockResponse videoBuy(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notLoggedIn();
        }
        Video video = videos.get(intParam(params, "id", 0));
        if (video == null) {
            return SiteServer.fail(RET_FAIL, "视频不存在");
        }
        Account account = account(uid);
        if (video.price.signum() == 0 || account.boughtVideos.contains(video.id)) {
            return SiteServer.fail(RET_FAIL, "已购买过该视频");
        }
        if (video.price.compareTo(account.balance) > 0) {
            return SiteServer.fail(RET_FAIL, "余额不足");
        }
        account.balance = account.balance.subtract(video.price);
        account.boughtVideos.add(video.id);
        addRecord(account, RECORD_BALANCE, "购买视频：" + video.title, video.price.negate(), account.balance);
        return SiteServer.ok(video.source);
    }

    /**
     * A comment on a paid video (reply_id 0), or a reply to one of its comments; the answer carries the comment as
     * listed and the video's new comment count.
     */
    private MockResponse videoReply(Map<String, String> params) {
        int uid = uid(params);
        if (uid == 0) {
            return notLoggedIn();
        }
        Video video = videos.get(intParam(params, "tid", 0));
        if (video == null) {
            return SiteServer.fail(RET_FAIL, "视频不存在");
        }
        String content = param(params, "content").trim();
        if (content.isEmpty()) {
            return SiteServer.fail(RET_FAIL, "请输入评论内容");
        }
        JSONObject comment = new JSONObject(true);
        comment.put("id", nextCommentId++);
        comment.put("user_id", uid);
        comment.put("username", intParam(params, "anonymous", 0) == 1 ? "匿名用户" : usernameOf(uid));
        comment.put("avatar", "");
        comment.put("content", content);
        comment.put("time", date(System.currentTimeMillis()));
        comment.put("reply_num", "0");
        comment.put("attaches", new JSONArray());
        comment.put("items", new JSONArray());
        int replyId = intParam(params, "reply_id", 0);
        if (replyId > 0) {
            JSONObject parent = null;
            for (JSONObject existing : video.comments) {
                if (existing.getIntValue("id") == replyId) {
                    parent = existing;
                }
            }
            if (parent == null) {
                return SiteServer.fail(RET_FAIL, "评论不存在");
            }
            parent.getJSONArray("items").add(comment);
            parent.put("reply_num", String.valueOf(parent.getJSONArray("items").size()));
        } else {
            video.comments.add(0, comment);
        }
        int total = 0;
        for (JSONObject existing : video.comments) {
            total += 1 + existing.getJSONArray("items").size();
        }
        JSONObject reply = new JSONObject(true);
        reply.put("data", comment);
        JSONObject data = new JSONObject(true);
        data.put("id", comment.getIntValue("id"));
        data.put("reply", reply);
        data.put("reply_num", String.valueOf(total));
        return SiteServer.ok(data);
    }

    // ---- helpers ----

    private Account account(int uid) {
        Account account = accounts.get(uid);
        if (account == null) {
            account = new Account();
            account.uid = uid;
            accounts.put(uid, account);
        }
        return account;
    }

    private void addRecord(Account account, int kind, String title, BigDecimal amount, BigDecimal balanceAfter) {
        Record record = new Record();
        record.id = nextRecordId++;
        record.kind = kind;
        record.title = title;
        record.amount = amount;
        record.balanceAfter = money(balanceAfter);
        record.time = System.currentTimeMillis();
        account.records.add(record);
    }

    private static int statusOf(Coupon coupon) {
        if (coupon.status == COUPON_UNUSED && coupon.expiresAt < System.currentTimeMillis()) {
            return COUPON_EXPIRED;
        }
        return coupon.status;
    }

    private static JSONObject module(int type, Object data) {
        JSONObject item = new JSONObject(true);
        item.put("type", type);
        item.put("line", 0);
        item.put("data", data);
        return item;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** The signed-in user of the request (by its token), or 0. */
    private static int uid(Map<String, String> params) {
        LoginRoutes login = LoginRoutes.latest();
        return login == null ? 0 : login.uidOfToken(param(params, "authorization"));
    }

    private static String phoneOf(int uid) {
        LoginRoutes login = LoginRoutes.latest();
        return login == null ? "" : login.phoneOf(uid);
    }

    private static String usernameOf(int uid) {
        LoginRoutes login = LoginRoutes.latest();
        return login == null ? "" : login.usernameOf(uid);
    }

    private static String wechatOf(int uid) {
        LoginRoutes login = LoginRoutes.latest();
        return login == null ? "" : login.thirdNicknameOf(uid, "wechat");
    }

    private static MockResponse notLoggedIn() {
        return SiteServer.fail(RET_FAIL, "请先登录");
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    private static BigDecimal amount(Map<String, String> params, String name) {
        try {
            return new BigDecimal(param(params, name)).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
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
