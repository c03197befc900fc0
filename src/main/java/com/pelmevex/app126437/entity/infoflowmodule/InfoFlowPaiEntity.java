/*
 * A minimal Pai post record: two int ids with getters and setters, both reading 0 when never set.
 */
package com.pelmevex.app126437.entity.infoflowmodule;

/**
 * One Pai post in a feed.
 */
public class InfoFlowPaiEntity {
    public int id;
    public int user_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
