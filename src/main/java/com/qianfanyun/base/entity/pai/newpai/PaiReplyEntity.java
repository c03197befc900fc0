/*
 * Holds one comment as public fields that also have getters and setters, so it can be read or
 * changed either way. It nests replies through items, a list of the same type, so a reply can
 * itself carry items.
 */
package com.qianfanyun.base.entity.pai.newpai;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A comment (or a reply to one): who wrote it and when, its text and attached pictures, how many replies it has
 * (reply_num, a number in text) and the first of them (items).
 */
public class PaiReplyEntity implements Serializable {

    public int id;
    public int user_id;
    public String username;
    public String avatar;
    public String content;
    public String time;
    /**
     * A String, so comparing it with items.size() or adding to it needs parsing first.
     */
    public String reply_num;
    /**
     * A List<Object>, so each element must be cast or inspected before use; nothing here fixes its
     * element type.
     */
    public List<Object> attaches;
    /**
     * Starts as an empty ArrayList, so getItems() on a new instance never returns null, though
     * setItems(null) can still make it null.
     */
    public List<PaiReplyEntity> items = new ArrayList<>();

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public List<Object> getAttaches() {
        return attaches;
    }

    public void setAttaches(List<Object> attaches) {
        this.attaches = attaches;
    }

    public List<PaiReplyEntity> getItems() {
        return items;
    }

    public void setItems(List<PaiReplyEntity> items) {
        this.items = items;
    }
}
