package com.qianfanyun.base.entity.event.chat;

/**
 * The unread count changed.
 */
public class UpdateUnreadLabelEvent {
}
