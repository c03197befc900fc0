/*
 * A websocket client that logs in to the IM server as a given user, so a test can exchange JSON
 * frames as that user. OkHttp's listener parses each incoming text frame into a queue, and next()
 * drains that queue on the test thread until a frame with the wanted cmd appears, dropping the
 * frames before it.
 */
package com.pelmevex.app126437.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** The other user's app, signed in to the chat server with the account the site gave it (the frames of ImCore). */
final class PeerApp extends WebSocketListener {
    /**
     * Filled on OkHttp's reader thread and read on the test thread, hence a blocking queue.
     */
    private final BlockingQueue<JSONObject> frames = new LinkedBlockingQueue<>();
    private final WebSocket socket;

    /**
     * Blocks until login_ok arrives, or fails after 5 s; sending before the socket opens is fine
     * because OkHttp queues the frame.
     */
    PeerApp(String url, JSONObject user) throws InterruptedException {
        socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), this);
        JSONObject login = new JSONObject();
        login.put("cmd", "login");
        login.put("account", user.getString("im_account"));
        login.put("password", user.getString("im_password"));
        socket.send(login.toJSONString());
        next("login_ok");
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        frames.add(JSON.parseObject(text));
    }

    /** The next frame of the command, waiting up to 5 s. */
    JSONObject next(String cmd) throws InterruptedException {
        // One 5 s deadline covers the whole search: frames with other commands are dropped, and
        // poll returns null once the remaining time runs out.
        long end = System.currentTimeMillis() + 5000;
        JSONObject frame;
        while ((frame = frames.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            if (cmd.equals(frame.getString("cmd"))) {
                return frame;
            }
        }
        throw new AssertionError("no " + cmd + " frame");
    }

    void send(JSONObject frame) {
        socket.send(frame.toJSONString());
    }

    void close() {
        // 1000 is the WebSocket normal-closure code.
        socket.close(1000, "bye");
    }
}
