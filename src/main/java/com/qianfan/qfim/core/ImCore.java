/*
 * Keeps one WebSocket connection to a chat server and an in-memory store of this run's messages,
 * keyed by chat type and the other party. login opens the socket, the listener sends the login
 * frame on open, and only the server's login_ok lets sendMessage, recall and markRead put frames
 * on the wire. Outgoing messages wait in a pending map under a local id until send_ok or
 * send_fail, and a close or failure of the current socket fails them all. State is guarded by
 * three monitors: the instance, the conversations map and the pending map; the instance lock is
 * taken before pending, never the reverse. Every listener call is posted to the main thread.
 */
package com.qianfan.qfim.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The chat (IM) client: one WebSocket to the chat server given to {@link #init}, signed in with
 * the account the {@link AccountProvider} gives (the Context is the application's; debug logs the frames) at {@link #login} time, and an in-memory store of
 * the messages of this run, by conversation.
 * <p>
 * Frames are JSON objects with a "cmd":
 * <ul>
 * <li>to the server: {@code login} (account, password, uid, username, face_url, suffix),
 * {@code send} (message: a QfMessage whose id is a local id), {@code recall} (id, chat_type),
 * {@code read} (id);</li>
 * <li>from the server: {@code login_ok}, {@code login_fail} (reason), {@code send_ok} (local_id, id,
 * send_time), {@code send_fail} (local_id, code, reason), {@code message} (message),
 * {@code recalled} (id), {@code read} (id), {@code token_invalid} (code, msg),
 * {@code other_device_login} (code, msg).</li>
 * </ul>
 * Listeners are called on the main thread.
 */
public final class ImCore {

    /**
     * The single client; its constructor is private, so all the state below is shared by every
     * caller.
     */
    public static final ImCore INSTANCE = new ImCore();

    /** The code a send fails with while the client is not signed in. */
    public static final int CODE_NOT_CONNECTED = -1;

    /**
     * Every listener callback goes through this handler, so listeners run on the main thread
     * whatever thread the caller or socket callback used.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lists let the main thread iterate the listeners while other threads add or
     * remove them without a lock; the add methods skip null and duplicates.
     */
    private final List<ImMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<ImEventListener> eventListeners = new CopyOnWriteArrayList<>();
    /** Conversation key (chat type and the other party) to its messages, oldest first. */
    private final Map<String, List<QfMessage>> conversations = new LinkedHashMap<>();
    /** Messages sent and not yet answered by the server, by local id. */
    private final Map<String, QfMessage> pending = new LinkedHashMap<>();

    /**
     * Socket url, set by init or setApi and read only when login opens a new socket.
     */
    private String api;
    private String suffix;
    /**
     * Read at every login and again in onOpen, so the account sent is the one current at connect
     * time.
     */
    private AccountProvider accountProvider;
    private boolean debug;
    /**
     * Built by the first init and reused by later inits and logins.
     */
    private OkHttpClient client;
    /**
     * The current connection, or null; socket callbacks compare against it to ignore events from a
     * socket that was replaced or closed.
     */
    private WebSocket socket;
    /**
     * True only from the server's login_ok until the socket closes, fails or is closed here; while
     * false, sends fail and other frames are dropped.
     */
    private boolean loggedIn;

    private ImCore() {
    }

    /**
     * Can be called again: the settings are replaced but the existing OkHttpClient is kept, with
     * its ping and timeout.
     */
    public synchronized void init(Context context, String api, String suffix, AccountProvider accountProvider, boolean debug) {
        this.api = api;
        this.suffix = suffix;
        this.accountProvider = accountProvider;
        this.debug = debug;
        if (client == null) {
            // A ping every 30 seconds keeps an idle connection alive, and a read timeout of 0
            // means none, since the socket may stay silent for long.
            client = new OkHttpClient.Builder()
                    .pingInterval(30, TimeUnit.SECONDS)
                    .readTimeout(0, TimeUnit.MILLISECONDS)
                    .build();
        }
    }

    public void addMessageListener(ImMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(ImMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addEventListener(ImEventListener listener) {
        if (listener != null && !eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    public void removeEventListener(ImEventListener listener) {
        eventListeners.remove(listener);
    }

    /**
     * Connects and signs in with the provider's current account. Does nothing before init, or
     * when there is no account (the user has no chat account).
     */
    public synchronized void login() {
        // Silently does nothing before init or with an empty api; no listener is told.
        if (client == null || accountProvider == null || TextUtils.isEmpty(api)) {
            return;
        }
        if (TextUtils.isEmpty(accountProvider.getAccount())) {
            return;
        }
        // Closing first drops any earlier connection, clears loggedIn and fails its pending
        // messages before the new socket replaces it.
        closeSocket();
        // Only opens the socket: the login frame goes out from SocketListener.onOpen, and loggedIn
        // turns true on login_ok.
        socket = client.newWebSocket(new Request.Builder().url(api).build(), new SocketListener());
    }

    /** Signs out and closes the connection; the stored messages are dropped. */
    public synchronized void logout() {
        // closeSocket already fails every pending message, so only the stored conversations are
        // left to drop.
        closeSocket();
        synchronized (conversations) {
            conversations.clear();
        }
    }

    public synchronized boolean isLoggedIn() {
        return loggedIn;
    }

    public void sendMessage(QfMessage message) {
        // Keeps whatever listener the message already carries.
        sendMessage(message, message.getMessageSendStatusListener());
    }

    /**
     * Sends a message (again, for one that failed): it is stored in its conversation as sending
     * (send_status 1) until the server answers.
     */
    public void sendMessage(QfMessage message, ImSendMessageStatusListener listener) {
        // A null listener keeps the one set before.
        if (listener != null) {
            message.setMessageSendStatusListener(listener);
        }
        // A fresh local id on each call, so a retry of a failed message is a new pending entry;
        // send_ok later swaps in the server's id.
        String localId = "local-" + UUID.randomUUID();
        message.setId(localId);
        message.setDirect(1);
        message.setSend_status(QfMessage.SEND_STATUS_SENDING);
        // unread (status 1) by the other side until its read receipt comes
        message.setStatus(1);
        // A retry keeps its first send time; only a zero time is set to now.
        if (message.getSend_time() == 0L) {
            message.setSend_time(System.currentTimeMillis());
        }
        if (TextUtils.isEmpty(message.getFrom()) && accountProvider != null) {
            message.setFrom(accountProvider.getAccount());
        }
        // Stored before the connection check, so a message that fails at once still sits in its
        // conversation with send_status 3; store finds the same object by identity, so a retry
        // moves to the end instead of being added twice.
        store(message);
        JSONObject frame = new JSONObject(true);
        frame.put("cmd", "send");
        frame.put("message", toJson(message));
        String text = frame.toJSONString();
        WebSocket ws;
        // Reading loggedIn and registering the pending entry under the instance lock means
        // closeSocket, onClosed or onFailure either ran before, leaving ws null here, or runs
        // after and fails this entry through failPending.
        synchronized (this) {
            ws = loggedIn ? socket : null;
            if (ws != null) {
                synchronized (pending) {
                    pending.put(localId, message);
                }
            }
        }
        // OkHttp's send returns false when the socket is closing or its queue is full; the entry
        // is then taken back out of pending and failed with CODE_NOT_CONNECTED.
        if (ws == null || !ws.send(text)) {
            synchronized (pending) {
                pending.remove(localId);
            }
            sendFailed(message, CODE_NOT_CONNECTED, "not connected");
            return;
        }
        // onMessageSend fires only once the frame was queued.
        postEvent(l -> l.onMessageSend(text));
    }

    /** Recalls a message of a private chat. */
    public void recallMessage(QfMessage message) {
        recall(message);
    }

    /** Recalls a message of a group chat. */
    public void recallGroupMessage(QfMessage message) {
        recall(message);
    }

    /**
     * Both recall methods share this frame; the chat type travels in it, so one path serves
     * private and group chats. Dropped without notice while not signed in.
     */
    private void recall(QfMessage message) {
        JSONObject frame = new JSONObject(true);
        frame.put("cmd", "recall");
        frame.put("id", message.getId());
        frame.put("chat_type", message.getChat_type());
        sendFrame(frame);
    }

    /** Tells the server this received message has been read. */
    public void markRead(QfMessage message) {
        // The local status turns read even when sendFrame drops the frame because the client is
        // not signed in.
        message.setStatus(2);
        JSONObject frame = new JSONObject(true);
        frame.put("cmd", "read");
        frame.put("id", message.getId());
        sendFrame(frame);
    }

    /** The stored messages of a conversation (chat type and the other party's account), oldest first. */
    public List<QfMessage> getMessages(int chatType, String peer) {
        synchronized (conversations) {
            List<QfMessage> list = conversations.get(key(chatType, peer));
            // A copy made under the map's lock, so callers may change the list, though the message
            // objects are shared with the store; an unknown conversation gives a new empty list.
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    /** How many received messages are unread, over all conversations. */
    public int getUnreadCount() {
        int count = 0;
        synchronized (conversations) {
            for (List<QfMessage> list : conversations.values()) {
                for (QfMessage m : list) {
                    // Counts received (direct 0) messages not read (status 2), skipping commands:
                    // a conversation with three received unread messages and one sent message adds
                    // 3.
                    if (m.getDirect() == 0 && m.getStatus() != 2 && m.getType() != QfMessage.TYPE_CMD) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /**
     * The socket is read under the instance lock but sent on outside it; the send result is not
     * checked.
     */
    private void sendFrame(JSONObject frame) {
        WebSocket ws;
        synchronized (this) {
            ws = loggedIn ? socket : null;
        }
        if (ws != null) {
            String text = frame.toJSONString();
            if (debug) {
                LogUtils.d("ImCore", "-> " + text);
            }
            ws.send(text);
        }
    }

    private synchronized void closeSocket() {
        if (socket != null) {
            // 1000 is the WebSocket normal-closure code; nulling the field makes the later
            // onClosed of this socket, and any frame still arriving on it, be ignored.
            socket.close(1000, "logout");
            socket = null;
        }
        loggedIn = false;
        // Runs under the instance lock and then locks pending, the same order sendMessage uses.
        failPending("connection closed");
    }

    private static String key(int chatType, String peer) {
        // For example key(2, "g7") is "2:g7", so a private chat and a group chat with the same id
        // stay apart.
        return chatType + ":" + peer;
    }

    private void store(QfMessage message) {
        // Incoming messages file under the sender and outgoing ones under the receiver, so both
        // sides of a private chat share a key: a message from a to this user and one from this
        // user to a both go under "1:a". Group messages always file under the group in to.
        String peer = message.getDirect() == 1 ? message.getTo() : message.getFrom();
        if (message.getChat_type() == QfMessage.CHAT_GROUP) {
            peer = message.getTo();
        }
        synchronized (conversations) {
            List<QfMessage> list = conversations.get(key(message.getChat_type(), peer));
            if (list == null) {
                list = new ArrayList<>();
                conversations.put(key(message.getChat_type(), peer), list);
            }
            // Removal uses equals, that is the id or identity, so a message stored again, such as
            // one delivered twice with the same id, replaces the old entry and moves to the end.
            list.remove(message);
            list.add(message);
        }
    }

    private QfMessage findStored(String id) {
        synchronized (conversations) {
            for (List<QfMessage> list : conversations.values()) {
                for (QfMessage m : list) {
                    // The first message with the id in any conversation wins; a null id matches
                    // none.
                    if (m.getId().equals(id)) {
                        return m;
                    }
                }
            }
        }
        return null;
    }

    private void sendFailed(QfMessage message, int code, String reason) {
        // The status changes on the calling thread while the callbacks are posted: the message's
        // own listener first, then every event listener.
        message.setSend_status(QfMessage.SEND_STATUS_FAILED);
        main.post(() -> {
            ImSendMessageStatusListener l = message.getMessageSendStatusListener();
            if (l != null) {
                l.sendFailure(message, code, reason);
            }
            for (ImEventListener e : eventListeners) {
                e.onMessageSendFailure(code, reason);
            }
        });
    }

    private void onFrame(String text) {
        if (debug) {
            LogUtils.d("ImCore", "<- " + text);
        }
        // Every frame is reported raw before parsing, including ones that then fail to parse or
        // carry an unknown cmd.
        postEvent(l -> l.onMessage(text));
        JSONObject frame;
        try {
            frame = JSON.parseObject(text);
        } catch (RuntimeException e) {
            postEvent(l -> l.onReceiveMessageParseFailure(String.valueOf(e.getMessage()), text));
            return;
        }
        if (frame == null) {
            return;
        }
        String cmd = frame.getString("cmd");
        if (cmd == null) {
            return;
        }
        switch (cmd) {
            case "login_ok":
                synchronized (this) {
                    // Set under the instance lock, the same lock sendMessage and sendFrame read it
                    // under.
                    loggedIn = true;
                }
                postEvent(ImEventListener::onLoginSuccess);
                break;
            case "login_fail": {
                // String.valueOf turns a missing reason into the text "null".
                String reason = String.valueOf(frame.getString("reason"));
                // The socket is closed, loggedIn cleared and pending sends failed before listeners
                // hear of the failure.
                closeSocket();
                postEvent(l -> l.onLoginFailure(reason));
                break;
            }
            case "send_ok": {
                QfMessage message;
                synchronized (pending) {
                    // An unknown local id, or one already removed by failPending, clearPending or
                    // deleteMessage, is ignored.
                    message = pending.remove(frame.getString("local_id"));
                }
                if (message == null) {
                    break;
                }
                String id = frame.getString("id");
                // The stored object gets the server id in place, so later recalled and read
                // frames, which carry server ids, find it through findStored.
                message.setId(id);
                // getLong gives null when the frame has no send_time, and the local time is kept.
                Long time = frame.getLong("send_time");
                if (time != null) {
                    message.setSend_time(time);
                }
                message.setSend_status(QfMessage.SEND_STATUS_SENT);
                main.post(() -> {
                    ImSendMessageStatusListener l = message.getMessageSendStatusListener();
                    if (l != null) {
                        l.sendSuccess(message);
                    }
                    for (ImEventListener e : eventListeners) {
                        e.onMessageSendSuccess(message, id);
                    }
                });
                break;
            }
            case "send_fail": {
                QfMessage message;
                synchronized (pending) {
                    message = pending.remove(frame.getString("local_id"));
                }
                if (message != null) {
                    // getIntValue gives 0 for a missing code.
                    sendFailed(message, frame.getIntValue("code"), String.valueOf(frame.getString("reason")));
                }
                break;
            }
            case "message": {
                JSONObject json = frame.getJSONObject("message");
                if (json == null) {
                    break;
                }
                // fromJson's getIntValue gives 0 for a missing type, so such a message is handled
                // as a command.
                QfMessage message = fromJson(json);
                // Commands are never stored, so they never count as unread; they go only to
                // onCmdMessageReceived.
                if (message.getType() == QfMessage.TYPE_CMD) {
                    main.post(() -> {
                        for (ImMessageListener l : messageListeners) {
                            l.onCmdMessageReceived(message);
                        }
                    });
                } else {
                    store(message);
                    main.post(() -> {
                        for (ImMessageListener l : messageListeners) {
                            l.onMessageReceived(message);
                            l.onUnReadMessageCountChanged();
                        }
                    });
                }
                break;
            }
            case "recalled": {
                QfMessage message = findStored(frame.getString("id"));
                if (message != null) {
                    // A recalled message stays in its conversation, marked in its ext with
                    // recalled = 1; unknown ids are ignored.
                    message.putExt("recalled", 1);
                    main.post(() -> {
                        for (ImMessageListener l : messageListeners) {
                            l.onMessageReCall(message);
                        }
                    });
                }
                break;
            }
            case "read": {
                QfMessage message = findStored(frame.getString("id"));
                if (message != null) {
                    // A read receipt sets the stored message's status to 2 before listeners are
                    // told; unknown ids are ignored.
                    message.setStatus(2);
                    main.post(() -> {
                        for (ImMessageListener l : messageListeners) {
                            l.onMessageRead(message);
                        }
                        for (ImEventListener e : eventListeners) {
                            e.onMessageMarkRead(message);
                        }
                    });
                }
                break;
            }
            case "token_invalid": {
                int code = frame.getIntValue("code");
                String msg = String.valueOf(frame.getString("msg"));
                // Closes the socket, failing pending sends, but keeps the stored conversations,
                // unlike logout; no new login is started here.
                closeSocket();
                postEvent(l -> l.onTokenInvalid(code, msg));
                break;
            }
            case "other_device_login": {
                int code = frame.getIntValue("code");
                String msg = String.valueOf(frame.getString("msg"));
                closeSocket();
                postEvent(l -> l.onOtherDeviceLogin(code, msg));
                break;
            }
            default:
                break;
        }
    }

    private static JSONObject toJson(QfMessage m) {
        // true makes fastjson keep insertion order, so the keys go out in the order written.
        JSONObject json = new JSONObject(true);
        json.put("id", m.getId());
        json.put("chat_type", m.getChat_type());
        json.put("from", m.getFrom());
        json.put("to", m.getTo());
        json.put("type", m.getType());
        json.put("send_time", m.getSend_time());
        json.put("content", m.getContent());
        // ext goes out as its JSON text, a string value, not a nested object.
        json.put("ext", m.getExt());
        return json;
    }

    private QfMessage fromJson(JSONObject json) {
        // direct comes from the account current now: a message whose from is this account counts
        // as sent (1), any other as received (0), and with no provider every message counts as
        // received.
        String account = accountProvider == null ? null : accountProvider.getAccount();
        String from = json.getString("from");
        int direct = account != null && account.equals(from) ? 1 : 0;
        // ext may arrive as an object or as text; toString gives JSON text either way, and a
        // missing ext becomes "{}".
        Object ext = json.get("ext");
        // Each incoming message starts as sent (send_status 2) and unread (status 1); missing
        // numbers become 0 and missing texts "" through QfMessage's constructor.
        return new QfMessage(json.getString("id"), json.getIntValue("chat_type"), from, json.getString("to"),
                json.getIntValue("type"), QfMessage.SEND_STATUS_SENT, 1, json.getLongValue("send_time"),
                json.getString("content"), ext == null ? "{}" : ext.toString(), direct);
    }

    private void postEvent(EventCall call) {
        // One post per event; the listener list is read when the post runs, so a listener added
        // before then is called too.
        main.post(() -> {
            for (ImEventListener l : eventListeners) {
                call.call(l);
            }
        });
    }

    private interface EventCall {
        void call(ImEventListener listener);
    }

    private final class SocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // Runs on an OkHttp thread, not the main one.
            postEvent(l -> l.onOpen(response));
            AccountProvider p = accountProvider;
            JSONObject frame = new JSONObject(true);
            frame.put("cmd", "login");
            frame.put("account", p.getAccount());
            frame.put("password", p.getPassword());
            frame.put("uid", p.getUid());
            frame.put("username", p.getUsername());
            frame.put("face_url", p.getFaceUrl());
            frame.put("suffix", suffix);
            String password = p.getPassword();
            // Sent straight on this socket, since sendFrame drops every frame until login_ok.
            webSocket.send(frame.toJSONString());
            // onSendToken receives the password, or "" when the provider gives none.
            postEvent(l -> l.onSendToken(password == null ? "" : password));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Frames of a socket replaced by a later login or closed by closeSocket are ignored.
            if (webSocket == socket) {
                onFrame(text);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answering the server's close completes the closing handshake, after which OkHttp
            // calls onClosed.
            webSocket.close(code, reason);
            postEvent(l -> l.onClosing(code, reason));
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            synchronized (ImCore.this) {
                // Only the current socket clears state, so the late close of a replaced socket
                // cannot sign out the new connection.
                if (webSocket == socket) {
                    socket = null;
                    loggedIn = false;
                    failPending("connection closed");
                }
            }
            postEvent(l -> l.onClosed(code, reason));
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            synchronized (ImCore.this) {
                if (webSocket == socket) {
                    socket = null;
                    loggedIn = false;
                    // A failure without a message gives the reason "null".
                    failPending(String.valueOf(t.getMessage()));
                }
            }
            postEvent(l -> l.onFailure(t, response));
        }
    }

    private void failPending(String reason) {
        List<QfMessage> failed = new ArrayList<>();
        // Drained under the pending lock, then failed outside it, so sendFailed never runs while
        // pending is held.
        synchronized (pending) {
            Iterator<QfMessage> it = pending.values().iterator();
            while (it.hasNext()) {
                failed.add(it.next());
                it.remove();
            }
        }
        for (QfMessage m : failed) {
            // Each drained message fails with CODE_NOT_CONNECTED and the given reason, such as
            // "connection closed".
            sendFailed(m, CODE_NOT_CONNECTED, reason);
        }
    }

    /** Who signs in: read at each login, so a new user's account is used after a new login. */
    public interface AccountProvider {
        /**
         * Read at login and again in onOpen; an empty account makes login do nothing.
         */
        String getAccount();

        String getPassword();

        String getUid();

        String getUsername();

        String getFaceUrl();
    }

    public interface ImMessageListener {
        /** A command message (type 0): not shown, carries an action in its ext. */
        void onCmdMessageReceived(QfMessage message);

        /**
         * The message is already in its stored conversation when this is called.
         */
        void onMessageReceived(QfMessage message);

        void onMessageRead(QfMessage message);

        void onMessageReCall(QfMessage message);

        /**
         * Called right after onMessageReceived for each stored non-command message.
         */
        void onUnReadMessageCountChanged();
    }

    public interface ImEventListener {
        void onLoginSuccess();

        /**
         * The server's reason, or "null" when the frame had none.
         */
        void onLoginFailure(String error);

        /** A frame was sent (its text). */
        void onMessageSend(String msg);

        void onMessageSendFailure(int code, String reason);

        /**
         * After send_ok: msgId is the server id, already set on the message.
         */
        void onMessageSendSuccess(QfMessage message, String msgId);

        /** A frame arrived (its text). */
        void onMessage(String msg);

        /** The sign-in credentials were sent. */
        void onSendToken(String token);

        void onGetTokenFailure(String responseMessage, String username, String password);

        void onTokenInvalid(int code, String msg);

        void onOtherDeviceLogin(int code, String msg);

        void onClosed(int code, String reason);

        void onClosing(int code, String reason);

        /**
         * The response may be null, as in OkHttp's own failure callback.
         */
        void onFailure(Throwable t, Response response);

        void onReceiveMessageParseFailure(String reason, String text);

        void onMessageMarkRead(QfMessage message);

        void onMuteUpdate();

        void onOpen(Response response);

        void onConversationInitLocalStart();

        void onConversationInitLocalEnd();
    }

    public interface ImSendMessageStatusListener {
        void sendSuccess(QfMessage message);

        /**
         * errorCode is CODE_NOT_CONNECTED when not signed in, when the send could not be queued or
         * when the connection went away; otherwise the server's code, 0 if absent.
         */
        void sendFailure(QfMessage message, int errorCode, String reason);
    }

    /** Empties every stored conversation of its messages; the conversations themselves stay. */
    public void clearMessages() {
        // getMessages then gives empty lists for these conversations; pending messages are not
        // touched.
        synchronized (conversations) {
            for (List<QfMessage> list : conversations.values()) {
                list.clear();
            }
        }
    }

    /** Drops every stored conversation. */
    public void clearConversations() {
        synchronized (conversations) {
            conversations.clear();
        }
    }

    /** Forgets the messages sent and not yet answered by the server. */
    public void clearPending() {
        synchronized (pending) {
            // No listener is told; those messages keep send_status 1, and later server answers for
            // them are ignored.
            pending.clear();
        }
    }

    /** Removes a message from its stored conversation (the chat screen's "delete"). */
    public void deleteMessage(QfMessage message) {
        if (message == null) {
            return;
        }
        synchronized (conversations) {
            for (List<QfMessage> list : conversations.values()) {
                // Matching is by equals, so a different object with the same id is removed too,
                // from whichever conversation holds it.
                list.remove(message);
            }
        }
        synchronized (pending) {
            // Removes the pending entry as well, so a later send_ok or send_fail for it is
            // ignored.
            pending.values().remove(message);
        }
    }

    /** Points the client at another chat server (the url a WebSocket is opened to); the next login uses it. */
    public synchronized void setApi(String api) {
        // The open socket keeps its url until the next login.
        this.api = api;
    }

    /** The chat server's url the client connects to. */
    public synchronized String getApi() {
        return api;
    }
}
