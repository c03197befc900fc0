package im;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.entity.pai.PaiChatEntity;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * Sends the IM messages that screens outside the chat start: the greeting ("say hi") that the
 * site answered to a greet, sent as a text message to the greeted user with the user card in its
 * ext.
 */
public final class ImMessageHelper {

    private ImMessageHelper() {
    }

    /** Sends the greeting message of data (to data.uid) through the IM core; an empty greeting is not sent. */
    public static void sendSayHiMessage(PaiChatEntity.PaiChatData data, ImCore.ImSendMessageStatusListener listener) {
        // An empty greeting is not sent.
        if (data == null || TextUtils.isEmpty(data.getMessage())) {
            return;
        }
        JSONObject ext = new JSONObject(true);
        ext.put("say_hi", 1);
        ext.put("image", data.getImage());
        ext.put("distance", data.getDistance());
        ext.put("age", data.getAge());
        ext.put("height", data.getHeight());
        ext.put("u_name", data.getU_name());
        ext.put("u_icon", data.getU_icon());
        QfMessage message = new QfMessage(null, QfMessage.CHAT_SINGLE, null, String.valueOf(data.uid),
                QfMessage.TYPE_TEXT, QfMessage.SEND_STATUS_SENDING, 0, System.currentTimeMillis(),
                data.getMessage(), ext.toJSONString(), 1);
        ImCore.INSTANCE.sendMessage(message, listener);
    }
}
