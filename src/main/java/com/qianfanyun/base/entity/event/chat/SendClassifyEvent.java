package com.qianfanyun.base.entity.event.chat;

/** The chat screen is asked to send the classify information shown in its list as a message. */
public class SendClassifyEvent {
}
