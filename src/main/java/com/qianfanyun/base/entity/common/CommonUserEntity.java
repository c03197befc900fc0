package com.qianfanyun.base.entity.common;

import java.io.Serializable;

/**
 * A user as lists show one: id, name, avatar.
 */
public class CommonUserEntity implements Serializable {
    private int user_id;
    private String username;
    private String avatar;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    // ---- appended for the pai video detail (an item's author): the user's uid as the site's
    // user center names it, the link to the user's page, and whether the viewer follows the user
    // (0 no, 1 yes, -1 the viewer is the user).

    private int uid;
    private String direct;
    private int is_followed;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }
}
