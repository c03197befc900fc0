package com.pelmevex.app126437.entity.my;

import com.qianfanyun.base.entity.chat.ChatRecentlyEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The chats picked to share to, handed back by the picking screen. */
public class ChatRecentlysEntity implements Serializable {

    private final List<ChatRecentlyEntity> list;

    public ChatRecentlysEntity(List<ChatRecentlyEntity> list) {
        this.list = new ArrayList<>(list == null ? new ArrayList<ChatRecentlyEntity>() : list);
    }

    public List<ChatRecentlyEntity> getList() {
        return list;
    }
}
