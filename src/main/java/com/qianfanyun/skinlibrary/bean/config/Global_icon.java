package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

/**
 * The site's global icons (other_setting.global_icon): the chat entrances.
 */
public class Global_icon implements Serializable {

    private Chat chat;

    public Chat getChat() {
        return chat;
    }

    public void setChat(Chat chat) {
        this.chat = chat;
    }
}
