package com.qianfanyun.base.entity.chat;

import java.io.Serializable;

/**
 * A chat something can be shared to: a user (chat_type 1) or a group (chat_type 2), with its chat id
 * (the user's chat account or the group's id), uid (a user's), name and picture.
 */
public class ChatRecentlyEntity implements Serializable {

    private String eid;
    private String uid;
    private String nickname;
    private String avatar;
    private int chat_type;

    public ChatRecentlyEntity() {
    }

    public ChatRecentlyEntity(String eid, String uid, String nickname, String avatar, int chat_type) {
        this.eid = eid;
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.chat_type = chat_type;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getChat_type() {
        return chat_type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }
}
