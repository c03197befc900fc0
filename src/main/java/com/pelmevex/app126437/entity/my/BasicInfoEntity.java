package com.pelmevex.app126437.entity.my;

import java.io.Serializable;

/** The basic profile fields of the current user that an edit changed (the nickname). */
public class BasicInfoEntity implements Serializable {
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
