package com.pelmevex.app126437.entity.live;

import java.io.Serializable;
import java.util.List;

/**
 * The gifts of a live: the users who sent the most, first the biggest sender.
 */
public class giftBean implements Serializable {
    private List<userBean> users;

    public List<userBean> getUsers() {
        return users;
    }

    public void setUsers(List<userBean> users) {
        this.users = users;
    }
}
