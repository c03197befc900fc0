/*
 * Plain carrier of one contact's uid, nickname and avatar, read and written only through its
 * getters and setters. It is Serializable, and its fields, an int and two Strings, serialize with
 * it.
 */
package com.qianfanyun.base.entity.chat;

import java.io.Serializable;

/**
 * A contact picked on the contacts screen (for @ mentions).
 */
public class ContactsDetailEntity implements Serializable {
    /**
     * Stays 0 until setUid is called, since int fields default to 0.
     */
    private int uid;
    private String nickname;
    private String avatar;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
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
}
