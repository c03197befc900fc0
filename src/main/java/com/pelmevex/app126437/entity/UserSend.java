package com.pelmevex.app126437.entity;

/**
 * The signed-in user's own line under a gift ranking: the place (rank, "0" when not ranked), the
 * avatar and the name.
 */
public class UserSend {

    public String rank;
    public String avatar;
    public String username;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
