package com.pelmevex.app126437.entity;

import java.util.List;

/**
 * One page of the signed-in user's dating gifts (the meet/gift-list reply for the gifts received,
 * meet/gift-log for those sent): how many gifts in all (gifts_num), the gifts grouped by kind
 * (items) and one entry per gift sending (log), newest first.
 */
public class MeetGiftEntity {

    public String gifts_num;
    public List<GiftItem> items;
    public List<GiftLog> log;

    public String getGifts_num() {
        return gifts_num;
    }

    public void setGifts_num(String gifts_num) {
        this.gifts_num = gifts_num;
    }

    public List<GiftItem> getItems() {
        return items;
    }

    public void setItems(List<GiftItem> items) {
        this.items = items;
    }

    public List<GiftLog> getLog() {
        return log;
    }

    public void setLog(List<GiftLog> log) {
        this.log = log;
    }

    /**
     * A kind of gift and how many of it.
     */
    public static class GiftItem {
        public int gid;
        public String name;
        public String cover;
        public int num;

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /**
     * One sending: the other user (the sender of a gift received, the receiver of one sent), the
     * gift, how many and when.
     */
    public static class GiftLog {
        public int user_id;
        public String username;
        public String avatar;
        public String gift_name;
        public String gift_cover;
        public int num;
        public String time;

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

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_cover() {
            return gift_cover;
        }

        public void setGift_cover(String gift_cover) {
            this.gift_cover = gift_cover;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
