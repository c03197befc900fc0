/*
 * Serializable person record shared by the live entities for anchors, chat senders, gift senders
 * and top givers. It can be built empty, for filling through setters, or in one step with the full
 * constructor. Ids and flags use boxed Integer, so null marks a missing value rather than 0.
 */
package com.pelmevex.app126437.entity.live;

import java.io.Serializable;

/**
 * A user in a live: the anchor, a viewer who chats, a gift sender. gift_num: what the user has given in this live (the leaderboard's order).
 */
public class userBean implements Serializable {
    /**
     * id and uid are separate values with no rule linking them, so comparing users by the wrong
     * one gives wrong matches.
     */
    private Integer id;
    private Integer uid;
    private String avatar;
    private String username;
    private tagsBean tags;
    private Integer gender;
    private String level;
    /**
     * gift_num is a String, so ordering users by it needs numeric parsing; as text, "9" sorts
     * after "10".
     */
    private String gift_num;
    private String hot;
    /**
     * is_follow is a boxed Integer, so unboxing it while null throws NullPointerException.
     */
    private Integer is_follow;
    private String direct;

    /**
     * The no-argument constructor leaves every field null.
     */
    public userBean() {
    }

    /**
     * Parameters follow the field order exactly. Swapping id and uid still compiles, since both
     * are Integer, so call sites must keep the order.
     */
    public userBean(Integer id, Integer uid, String avatar, String username, tagsBean tags, Integer gender, String level, String gift_num, String hot, Integer is_follow, String direct) {
        this.id = id;
        this.uid = uid;
        this.avatar = avatar;
        this.username = username;
        this.tags = tags;
        this.gender = gender;
        this.level = level;
        this.gift_num = gift_num;
        this.hot = hot;
        this.is_follow = is_follow;
        this.direct = direct;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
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

    public tagsBean getTags() {
        return tags;
    }

    public void setTags(tagsBean tags) {
        this.tags = tags;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public Integer getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(Integer is_follow) {
        this.is_follow = is_follow;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
