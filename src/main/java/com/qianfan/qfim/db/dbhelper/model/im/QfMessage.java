package com.qianfan.qfim.db.dbhelper.model.im;

import android.text.TextUtils;

import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Objects;

/**
 * One chat message.
 * <ul>
 * <li>chat_type: 1 a private chat, 2 a group chat;</li>
 * <li>type: 0 a command (not shown), 1 text, 2 image or file, 3 voice, 4 video, 5 location;</li>
 * <li>send_status: 1 sending, 2 sent, 3 failed;</li>
 * <li>status: 1 unread, 2 read;</li>
 * <li>direct: 1 sent by this user, 0 received;</li>
 * <li>content: the text of a text message, else the JSON of its content (see
 * {@link #getContentObject()});</li>
 * <li>ext: a JSON object of extra fields (sender's and receiver's names and avatars, share cards,
 * red packets, ...).</li>
 * </ul>
 * Two messages are equal when they have the same id; messages without an id (local markers) are
 * equal when their ext is.
 */
public class QfMessage implements Serializable {

    public static final int CHAT_SINGLE = 1;
    public static final int CHAT_GROUP = 2;

    public static final int TYPE_CMD = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VOICE = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_LOCATION = 5;

    public static final int SEND_STATUS_SENDING = 1;
    public static final int SEND_STATUS_SENT = 2;
    public static final int SEND_STATUS_FAILED = 3;

    private String id = "";
    private int chat_type = CHAT_SINGLE;
    private String from = "";
    private String to = "";
    private int type = TYPE_TEXT;
    private int send_status;
    private int status;
    private long send_time;
    private String content = "";
    private String ext = "{}";
    private int direct;

    /** The position of this image among the chat's images, set while browsing them. */
    private transient int imagePosition;
    private transient ImCore.ImSendMessageStatusListener messageSendStatusListener;
    private transient ImCore.ImSendMessageStatusListener chatListSendStatusListener;
    private transient ImCore.ImSendMessageStatusListener chatListPreviousListener;

    public QfMessage() {
    }

    public QfMessage(String id, int chat_type, String from, String to, int type, int send_status,
                     int status, long send_time, String content, String ext, int direct) {
        this.id = id == null ? "" : id;
        this.chat_type = chat_type;
        this.from = from == null ? "" : from;
        this.to = to == null ? "" : to;
        this.type = type;
        this.send_status = send_status;
        this.status = status;
        this.send_time = send_time;
        this.content = content == null ? "" : content;
        this.ext = TextUtils.isEmpty(ext) ? "{}" : ext;
        this.direct = direct;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public int getChat_type() {
        return chat_type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from == null ? "" : from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to == null ? "" : to;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSend_time() {
        return send_time;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = TextUtils.isEmpty(ext) ? "{}" : ext;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public int getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }

    public ImCore.ImSendMessageStatusListener getMessageSendStatusListener() {
        return messageSendStatusListener;
    }

    /** Told when this message's sending succeeds or fails. */
    public void setMessageSendStatusListener(ImCore.ImSendMessageStatusListener listener) {
        this.messageSendStatusListener = listener;
    }

    /**
     * The content as an object of the message's type: a QfTextMessageContent, QfImageMessageContent,
     * QfVoiceMessageContent, QfVideoMessageContent or QfLocationMessageContent; null for a command.
     */
    public Object getContentObject() {
        switch (type) {
            case TYPE_TEXT:
                return new QfTextMessageContent(content);
            case TYPE_IMAGE:
                return QfImageMessageContent.fromJson(contentJson());
            case TYPE_VOICE:
                return QfVoiceMessageContent.fromJson(contentJson());
            case TYPE_VIDEO:
                return QfVideoMessageContent.fromJson(contentJson());
            case TYPE_LOCATION:
                return QfLocationMessageContent.fromJson(contentJson());
            default:
                return null;
        }
    }

    private JSONObject contentJson() {
        try {
            return TextUtils.isEmpty(content) ? new JSONObject() : new JSONObject(content);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private JSONObject extJson() {
        try {
            return new JSONObject(ext);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public boolean containsKey(String key) {
        return extJson().has(key);
    }

    /** The ext value as text, "" when absent. */
    public String getStringExt(String key) {
        return extJson().optString(key, "");
    }

    /** The ext value as a number, 0 when absent or not a number. */
    public int getIntExt(String key) {
        return extJson().optInt(key, 0);
    }

    /** The ext value as a JSON object (also when stored as JSON text), or null. */
    public JSONObject getJsonObjectExt(String key) {
        Object value = extJson().opt(key);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof String) {
            try {
                return new JSONObject((String) value);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /** The ext value as a JSON array (also when stored as JSON text), or null. */
    public JSONArray getJsonArrayExt(String key) {
        Object value = extJson().opt(key);
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        if (value instanceof String) {
            try {
                return new JSONArray((String) value);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /** The ext value as a fastjson object, or null. */
    public com.alibaba.fastjson.JSONObject getFastJsonObjectExt(String key) {
        JSONObject value = getJsonObjectExt(key);
        return value == null ? null : com.alibaba.fastjson.JSON.parseObject(value.toString());
    }

    public void putExt(String key, Object value) {
        JSONObject json = extJson();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad ext value for " + key, e);
        }
        ext = json.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QfMessage)) {
            return false;
        }
        QfMessage other = (QfMessage) o;
        if (!id.isEmpty() || !other.id.isEmpty()) {
            return id.equals(other.id);
        }
        return extJson().toString().equals(other.extJson().toString());
    }

    @Override
    public int hashCode() {
        return id.isEmpty() ? Objects.hash(extJson().toString()) : id.hashCode();
    }

    /**
     * Told of a message's sending from the chat list: progress (0-100) while its media is being
     * sent, then success or the error. Set with {@link #setMessageSendStatusListener(MessageSendStatusListener)}.
     */
    public interface MessageSendStatusListener {
        void onProgress(int progress);

        void onSuccess();

        void onError(int errorCode, String errorMessage);
    }

    /**
     * Told when this message's sending succeeds or fails, after the send listener already set
     * (which keeps being told); replaces a listener set earlier through this method.
     */
    public void setMessageSendStatusListener(final MessageSendStatusListener listener) {
        final ImCore.ImSendMessageStatusListener previous = messageSendStatusListener == chatListSendStatusListener
                ? chatListPreviousListener : messageSendStatusListener;
        chatListPreviousListener = previous;
        messageSendStatusListener = new ImCore.ImSendMessageStatusListener() {
            @Override
            public void sendSuccess(QfMessage message) {
                if (previous != null) {
                    previous.sendSuccess(message);
                }
                listener.onProgress(100);
                listener.onSuccess();
            }

            @Override
            public void sendFailure(QfMessage message, int errorCode, String reason) {
                if (previous != null) {
                    previous.sendFailure(message, errorCode, reason);
                }
                listener.onError(errorCode, reason);
            }
        };
        chatListSendStatusListener = messageSendStatusListener;
    }
}
