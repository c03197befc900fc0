package chatstore

import com.qianfan.qfim.core.ImCore

/**
 * The chat's stored messages and conversations (kept by the chat client, [ImCore]).
 */
object ChatStore {

    /** Empties every conversation of its messages. */
    fun clearMessages() {
        ImCore.INSTANCE.clearMessages()
    }

    /** Drops every conversation. */
    fun clearConversations() {
        ImCore.INSTANCE.clearConversations()
    }
}
