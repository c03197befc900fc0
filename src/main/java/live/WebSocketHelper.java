package live;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.entity.live.LiveBarrageEntity;
import com.pelmevex.app126437.entity.live.LiveBulletEntity;
import com.pelmevex.app126437.entity.live.LiveGiftEntity;
import com.pelmevex.app126437.entity.live.LiveOtherEntity;
import com.qianfanyun.base.util.DefaultBus;
import com.wangjing.utilslibrary.LogUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The live room's socket: connects to the room's address and turns its messages into events on the app's bus (DefaultBus). A message is a
 * JSON object {"type": ..., "data": {...}}: "bullet" a barrage (LiveBulletEntity), "gift" a gift
 * (LiveGiftEntity), "other" the room's counters or its end (LiveOtherEntity).
 */
public final class WebSocketHelper {

    private static OkHttpClient client;

    private WebSocketHelper() {
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build();
        }
        return client;
    }

    /** Opens the room's socket; null when the room has no socket address. */
    public static WebSocket connect(String url, WebSocketListener listener) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            LogUtils.e("WebSocketHelper", "bad room address " + url);
            return null;
        }
        return client().newWebSocket(request, listener);
    }

    /** Posts the message as its event on the app's bus; messages of other types are left alone. */
    public static void handleMessage(String text) {
        JSONObject message;
        try {
            message = JSON.parseObject(text);
        } catch (Exception e) {
            LogUtils.e("WebSocketHelper", "not a room message: " + text);
            return;
        }
        if (message == null) {
            return;
        }
        JSONObject data = message.getJSONObject("data");
        if (data == null) {
            return;
        }
        String type = message.getString("type");
        if ("bullet".equals(type)) {
            DefaultBus.post(data.toJavaObject(LiveBulletEntity.class));
        } else if ("gift".equals(type)) {
            DefaultBus.post(data.toJavaObject(LiveGiftEntity.class));
        } else if ("other".equals(type)) {
            DefaultBus.post(data.toJavaObject(LiveOtherEntity.class));
        }
    }

    /** Whether a line with this id is already in the list (a message the socket sent twice). */
    public static boolean containsId(String id, List<LiveBarrageEntity> lines) {
        if (id == null || lines == null) {
            return false;
        }
        for (LiveBarrageEntity line : lines) {
            if (id.equals(line.getId())) {
                return true;
            }
        }
        return false;
    }
}
