package com.qianfan.qfim.core;

import android.text.TextUtils;

import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat client's conversations, one object for each (type, id).
 */
public final class ConversationManager {

    public static final ConversationManager INSTANCE = new ConversationManager();

    private final Map<String, QfConversation> conversations = new HashMap<>();

    private ConversationManager() {
    }

    /**
     * The conversation with the account or group id: type 1 a private chat, 2 a group chat. Null
     * for an empty id.
     */
    public synchronized QfConversation getConversation(String id, int type) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String key = type + ":" + id;
        QfConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new QfConversation(id, type);
            conversations.put(key, conversation);
        }
        return conversation;
    }
}
