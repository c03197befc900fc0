package com.qianfanyun.base.entity.event;

import account.UserManager;

/**
 * Posted on the bus when a user has logged in; uid: the account now logged in (the one UserManager
 * holds when the event is made).
 */
public class LoginEvent {

    private final int uid;

    public LoginEvent() {
        this.uid = UserManager.getInstance().getUid();
    }

    public int getUid() {
        return uid;
    }
}
