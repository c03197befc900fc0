package com.qianfan.qfim.db.dbhelper.model.im;

import com.qianfan.qfim.core.ImCore;

import java.util.List;

/**
 * One conversation of the chat client: a private chat with another account, or a group chat,
 * whose messages {@link ImCore} keeps.
 */
public class QfConversation {

    private final String id;
    private final int type;

    /**
     * @param id   the other party's account (a private chat) or the group's id
     * @param type {@link QfMessage#CHAT_SINGLE} or {@link QfMessage#CHAT_GROUP}
     */
    public QfConversation(String id, int type) {
        this.id = id == null ? "" : id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    /** 1 a private chat, 2 a group chat. */
    public int getType() {
        return type;
    }

    /** The conversation's messages, oldest first: a new list each call, of the stored messages. */
    public List<QfMessage> getMessageList() {
        return ImCore.INSTANCE.getMessages(type, id);
    }

    /** Marks the received messages that are not read yet as read by the user uid, telling the server. */
    public void markAllMessageRead(String uid) {
        for (QfMessage message : getMessageList()) {
            if (message.getDirect() == 0 && message.getStatus() != 2 && !uid.isEmpty()) {
                ImCore.INSTANCE.markRead(message);
            }
        }
    }
}
