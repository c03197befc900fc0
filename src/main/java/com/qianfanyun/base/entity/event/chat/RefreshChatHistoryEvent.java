package com.qianfanyun.base.entity.event.chat;

/**
 * The chat history must be read again (the IM logged in).
 */
public class RefreshChatHistoryEvent {
}
