/*
 * Holds the data of a person page's user card as plain fields: a UserBean for the user plus the
 * fans and follows counts, with getters and setters and no logic between them.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

/**
 * The head module of a person home page (the user card): the user and the counts shown beside
 * them.
 */
public class PersonHeadItemEntity implements Serializable {

    private UserBean user;
    /**
     * The fans and follows counts are Strings, not ints, so they display as given and need parsing
     * before any arithmetic.
     */
    private String fans;
    private String follows;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getFollows() {
        return follows;
    }

    public void setFollows(String follows) {
        this.follows = follows;
    }

    /**
     * Unlike the String gender of MakeFriendsData.UserInfo, gender here is an int; it and the is_
     * fields read 0 when never set.
     */
    public static class UserBean implements Serializable {
        private int user_id;
        private String username;
        private String avatar;
        private int gender;
        private int is_vip;
        /**
         * setIs_followed changes only this value; fans in the enclosing entity is a separate
         * String and is not adjusted along with it.
         */
        private int is_followed;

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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getIs_followed() {
            return is_followed;
        }

        public void setIs_followed(int is_followed) {
            this.is_followed = is_followed;
        }
    }
}
