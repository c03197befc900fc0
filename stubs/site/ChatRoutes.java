/*
 * Stand-in for the chat (IM) server and the site's chat paths (see SiteServer), which can't be had here.
 * The IM server is a WebSocket endpoint at path "im" (imUrl(site) gives its ws:// url) speaking the JSON frame
 * protocol written in com.qianfan.qfim.core.ImCore's header: an account signs in with the chat account and
 * password the site handed out (LoginRoutes), messages are stamped with an id and a time, handed to the other
 * party (or every member of a group) at once when signed in, else when it next signs in; recalls and read
 * receipts go back to the other side. Chat groups, the users' collected expressions and the history of every
 * message live in memory.
 */
package site;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

public final class ChatRoutes implements SiteServer.Routes {

    /** Any refusal (not signed in, no such user or group ...); the text says which. */
    public static final int RET_FAIL = 1;

    /** The code a send fails with when the receiver is no chat account or group the sender is in. */
    public static final int CODE_NO_RECEIVER = 404;

    private static final int CHAT_SINGLE = 1;
    private static final int CHAT_GROUP = 2;

    private static volatile ChatRoutes latest;

    private SiteServer site;
    private int nextMessageId = 1;
    private int nextGroupId = 1;
    private int nextExpressionId = 1;
    /** Every message sent, by id, in the order sent. */
    private final Map<String, JSONObject> messages = new LinkedHashMap<>();
    /** The messages read by their receiver. */
    private final Set<String> read = new LinkedHashSet<>();
    /** The messages recalled by their sender. */
    private final Set<String> recalled = new LinkedHashSet<>();
    /** The signed-in connections of each chat account. */
    private final Map<String, List<WebSocket>> online = new HashMap<>();
    /** Frames waiting for an account that is not signed in. */
    private final Map<String, List<String>> waiting = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    /** Each user's collected expressions: url to id. */
    private final Map<Integer, Map<String, Integer>> expressions = new HashMap<>();

    private static final class Group {
        String eid;
        int gid;
        int ownerUid;
        String name;
        String cover;
        final Set<Integer> members = new LinkedHashSet<>();
    }

    public ChatRoutes() {
        latest = this;
    }

    /** The routes of the server started last. */
    public static ChatRoutes latest() {
        return latest;
    }

    /** The url the chat client (ImCore) connects to: the site's address with ws://, path "im". */
    public static String imUrl(SiteServer site) {
        return site.url().replaceFirst("^http", "ws") + "im";
    }

    @Override
    public synchronized MockResponse serve(String path, Map<String, String> params, SiteServer site) {
        this.site = site;
        switch (path) {
            case "im":
                return new MockResponse().withWebSocketUpgrade(new Connection());
            case "chat/im-account":
                return imAccount(params);
            case "chat/group/my":
                return myGroups(params);
            case "chatgroup/im-group-ids":
                return imGroupIds(params);
            case "expression/collect-status":
                return collectStatus(params);
            case "expression/collect":
                return collect(params);
            default:
                return null;
        }
    }

    // ---- seed data and what the start and the tests read ----

    /**
     * Creates a chat group of the owner with the members (the owner is one), as the new-group screen would;
     * the group counts against the owner's groups (RoutesRoutes). Returns the group's chat id.
     */
    public synchronized String createGroup(SiteServer site, int ownerUid, String name, String cover, int... memberUids) {
        Group group = new Group();
        group.gid = nextGroupId++;
        group.eid = "group_" + group.gid;
        group.ownerUid = ownerUid;
        group.name = name;
        group.cover = cover == null ? "" : cover;
        group.members.add(ownerUid);
        for (int uid : memberUids) {
            group.members.add(uid);
        }
        groups.put(group.eid, group);
        RoutesRoutes routes = site.routes(RoutesRoutes.class);
        if (routes != null) {
            routes.groupCreated(ownerUid);
        }
        return group.eid;
    }

    /** The messages sent so far (as the server stored them), oldest first. */
    public synchronized List<JSONObject> messages() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : messages.values()) {
            list.add((JSONObject) m.clone());
        }
        return list;
    }

    public synchronized boolean isRead(String messageId) {
        return read.contains(messageId);
    }

    public synchronized boolean isRecalled(String messageId) {
        return recalled.contains(messageId);
    }

    /** Whether the chat account has a signed-in connection. */
    public synchronized boolean isOnline(String account) {
        List<WebSocket> sockets = online.get(account);
        return sockets != null && !sockets.isEmpty();
    }

    /**
     * Hands a message to the account as the chat server does (a system or service account's push, say): the
     * message gets an id and a time. Returns the id.
     */
    public synchronized String push(String to, JSONObject message) {
        JSONObject m = (JSONObject) message.clone();
        stamp(m);
        m.put("to", to);
        messages.put(m.getString("id"), m);
        deliver(to, frame("message", "message", m));
        return m.getString("id");
    }

    // ---- the site's chat paths ----

    private MockResponse imAccount(Map<String, String> params) {
        LoginRoutes login = site.routes(LoginRoutes.class);
        if (login.uidOfToken(params.get("authorization")) == 0) {
            return SiteServer.fail(RET_FAIL, "请先登录");
        }
        String account = login.imAccountOfUid(intParam(params, "uid"));
        if (account.isEmpty()) {
            return SiteServer.fail(RET_FAIL, "用户不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("user_id", intParam(params, "uid"));
        data.put("im_account", account);
        return SiteServer.ok(data);
    }

    private MockResponse myGroups(Map<String, String> params) {
        int uid = site.routes(LoginRoutes.class).uidOfToken(params.get("authorization"));
        if (uid == 0) {
            return SiteServer.fail(RET_FAIL, "请先登录");
        }
        JSONArray list = new JSONArray();
        for (Group group : groups.values()) {
            if (group.members.contains(uid)) {
                JSONObject item = new JSONObject(true);
                item.put("gid", group.gid);
                item.put("eid", group.eid);
                item.put("name", group.name);
                item.put("cover", group.cover);
                item.put("member_num", group.members.size());
                item.put("is_owner", group.ownerUid == uid ? 1 : 0);
                list.add(item);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return SiteServer.ok(data);
    }

    /** The older chat service's group ids asked for, each with this server's group id; none are known here. */
    private MockResponse imGroupIds(Map<String, String> params) {
        JSONObject data = new JSONObject(true);
        String ids = params.get("huanxin_group_ids[]");
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (groups.containsKey(id.trim())) {
                    data.put(id.trim(), id.trim());
                }
            }
        }
        return SiteServer.ok(data);
    }

    private MockResponse collectStatus(Map<String, String> params) {
        int uid = site.routes(LoginRoutes.class).uidOfToken(params.get("authorization"));
        if (uid == 0) {
            return SiteServer.fail(RET_FAIL, "请先登录");
        }
        Map<String, Integer> mine = expressions.get(uid);
        JSONObject data = new JSONObject(true);
        data.put("status", mine != null && mine.containsKey(param(params, "url")) ? 1 : 0);
        return SiteServer.ok(data);
    }

    private MockResponse collect(Map<String, String> params) {
        int uid = site.routes(LoginRoutes.class).uidOfToken(params.get("authorization"));
        if (uid == 0) {
            return SiteServer.fail(RET_FAIL, "请先登录");
        }
        String url = param(params, "url");
        if (url.isEmpty()) {
            return SiteServer.fail(RET_FAIL, "表情不存在");
        }
        Map<String, Integer> mine = expressions.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        if (mine.containsKey(url)) {
            return SiteServer.fail(RET_FAIL, "已经添加过了");
        }
        mine.put(url, nextExpressionId++);
        JSONObject data = new JSONObject(true);
        data.put("id", mine.get(url));
        data.put("url", url);
        return SiteServer.ok(data);
    }

    // ---- the IM server ----

    /** One client connection: signed in once its login frame checks out. */
    private final class Connection extends WebSocketListener {
        private String account;
        private int uid;

        @Override
        public void onMessage(WebSocket socket, String text) {
            JSONObject frame;
            try {
                frame = JSON.parseObject(text);
            } catch (RuntimeException e) {
                return;
            }
            if (frame == null) {
                return;
            }
            synchronized (ChatRoutes.this) {
                String cmd = String.valueOf(frame.getString("cmd"));
                if ("login".equals(cmd)) {
                    login(socket, frame);
                } else if (account == null) {
                    socket.send(frame("login_fail", "reason", "not signed in").toJSONString());
                } else if ("send".equals(cmd)) {
                    send(socket, frame.getJSONObject("message"));
                } else if ("recall".equals(cmd)) {
                    recall(frame.getString("id"));
                } else if ("read".equals(cmd)) {
                    markRead(frame.getString("id"));
                }
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(code, reason);
            gone(socket);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            gone(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            gone(socket);
        }

        private void gone(WebSocket socket) {
            synchronized (ChatRoutes.this) {
                if (account != null) {
                    List<WebSocket> sockets = online.get(account);
                    if (sockets != null) {
                        sockets.remove(socket);
                    }
                }
            }
        }

        private void login(WebSocket socket, JSONObject frame) {
            String name = String.valueOf(frame.getString("account"));
            int found = site == null ? 0 : site.routes(LoginRoutes.class).uidOfImLogin(name, String.valueOf(frame.getString("password")));
            if (found == 0) {
                socket.send(frame("login_fail", "reason", "wrong account or password").toJSONString());
                return;
            }
            account = name;
            uid = found;
            online.computeIfAbsent(account, k -> new ArrayList<>()).add(socket);
            socket.send(frame("login_ok", null, null).toJSONString());
            List<String> frames = waiting.remove(account);
            if (frames != null) {
                for (String f : frames) {
                    socket.send(f);
                }
            }
        }

        private void send(WebSocket socket, JSONObject message) {
            if (message == null) {
                return;
            }
            String localId = message.getString("id");
            String to = String.valueOf(message.getString("to"));
            int chatType = message.getIntValue("chat_type");
            List<String> receivers = new ArrayList<>();
            if (chatType == CHAT_GROUP) {
                Group group = groups.get(to);
                if (group == null || !group.members.contains(uid)) {
                    sendFail(socket, localId, "群聊不存在或已不在群中");
                    return;
                }
                LoginRoutes login = site.routes(LoginRoutes.class);
                for (int member : group.members) {
                    String memberAccount = login.imAccountOfUid(member);
                    if (!memberAccount.isEmpty() && !memberAccount.equals(account)) {
                        receivers.add(memberAccount);
                    }
                }
            } else if (chatType == CHAT_SINGLE && site.routes(LoginRoutes.class).uidOfImAccount(to) != 0) {
                receivers.add(to);
            } else {
                sendFail(socket, localId, "用户不存在");
                return;
            }
            JSONObject stored = (JSONObject) message.clone();
            stored.put("from", account);
            stamp(stored);
            messages.put(stored.getString("id"), stored);
            JSONObject ok = frame("send_ok", "local_id", localId);
            ok.put("id", stored.getString("id"));
            ok.put("send_time", stored.getLongValue("send_time"));
            socket.send(ok.toJSONString());
            String delivered = frame("message", "message", stored).toJSONString();
            for (String receiver : receivers) {
                deliverText(receiver, delivered);
            }
        }

        private void sendFail(WebSocket socket, String localId, String reason) {
            JSONObject fail = frame("send_fail", "local_id", localId);
            fail.put("code", CODE_NO_RECEIVER);
            fail.put("reason", reason);
            socket.send(fail.toJSONString());
        }

        /** Only the sender recalls; both sides (all members of a group) are told. */
        private void recall(String id) {
            JSONObject message = messages.get(id);
            if (message == null || !account.equals(message.getString("from")) || recalled.contains(id)) {
                return;
            }
            recalled.add(id);
            String frame = frame("recalled", "id", id).toJSONString();
            for (String party : parties(message)) {
                deliverText(party, frame);
            }
        }

        /** Only a receiver marks read; the sender is told. */
        private void markRead(String id) {
            JSONObject message = messages.get(id);
            if (message == null || account.equals(message.getString("from")) || !read.add(id)) {
                return;
            }
            deliverText(message.getString("from"), frame("read", "id", id).toJSONString());
        }
    }

    /** The accounts of a message's conversation: sender and receiver, or the group's members. */
    private List<String> parties(JSONObject message) {
        List<String> parties = new ArrayList<>();
        parties.add(message.getString("from"));
        if (message.getIntValue("chat_type") == CHAT_GROUP) {
            Group group = groups.get(message.getString("to"));
            if (group != null) {
                LoginRoutes login = site.routes(LoginRoutes.class);
                for (int member : group.members) {
                    String a = login.imAccountOfUid(member);
                    if (!a.isEmpty() && !parties.contains(a)) {
                        parties.add(a);
                    }
                }
            }
        } else {
            parties.add(message.getString("to"));
        }
        return parties;
    }

    private void stamp(JSONObject message) {
        message.put("id", "msg_" + nextMessageId++);
        message.put("send_time", System.currentTimeMillis());
        if (message.get("ext") == null) {
            message.put("ext", "{}");
        }
    }

    private void deliver(String account, JSONObject frame) {
        deliverText(account, frame.toJSONString());
    }

    /** Sends the frame to every signed-in connection of the account, else keeps it for its next sign-in. */
    private void deliverText(String account, String frame) {
        List<WebSocket> sockets = online.get(account);
        if (sockets == null || sockets.isEmpty()) {
            waiting.computeIfAbsent(account, k -> new ArrayList<>()).add(frame);
            return;
        }
        for (WebSocket socket : sockets) {
            socket.send(frame);
        }
    }

    private static JSONObject frame(String cmd, String key, Object value) {
        JSONObject frame = new JSONObject(true);
        frame.put("cmd", cmd);
        if (key != null) {
            frame.put(key, value);
        }
        return frame;
    }

    private static String param(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    private static int intParam(Map<String, String> params, String name) {
        try {
            return Integer.parseInt(param(params, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
