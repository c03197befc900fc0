package com.qianfanyun.base.entity.event.chat;

import java.io.Serializable;

/**
 * Posted when the chat lists must be read again (a conversation was cleared or changed).
 */
public class RefreshChatEvent implements Serializable {
}
