package com.qianfanyun.base.entity.event.chat;

/** Something was shared to chats: the screens picking chats close. */
public class ShareChatEvent {
}
