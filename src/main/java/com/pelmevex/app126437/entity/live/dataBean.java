/*
 * Serializable description of one live room, which LiveBean wraps. It nests userBean for the
 * anchor, giftBean for the senders and shareBean for sharing, and all of these are Serializable,
 * so the whole tree serializes together. Every scalar, ids and counters included, is a String kept
 * as received, so callers parse numbers and handle null themselves.
 */
package com.pelmevex.app126437.entity.live;

import java.io.Serializable;

/**
 * One live: ids, the room's socket address, title, cover, notice, start time, the counters shown on the anchor's screen, the anchor, the top gift senders and the share card.
 */
public class dataBean implements Serializable {
    private String id;
    /**
     * id and room_id are separate values; room_id is the field the socket entities
     * LiveBulletEntity, LiveGiftEntity and LiveOtherEntity also carry, so it can match their
     * messages to this live.
     */
    private String room_id;
    /**
     * room_url is held as given, with no format check.
     */
    private String room_url;
    private String title;
    private String cover;
    private String introduce;
    /**
     * start_time is a String in whatever form the server sent; nothing here turns it into a time
     * value, so an elapsed-time display must parse it.
     */
    private String start_time;
    /**
     * The counters are Strings, so an empty or non-numeric server value still fits; comparing two
     * of them as text puts "9" after "10".
     */
    private String online_num;
    private String like_num;
    private String view_num;
    private String hot;
    private String product_num;
    private userBean user;
    /**
     * gift holds a giftBean whose users list gives the top senders; it stays null until set.
     */
    private giftBean gift;
    private shareBean share;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_url() {
        return room_url;
    }

    public void setRoom_url(String room_url) {
        this.room_url = room_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getOnline_num() {
        return online_num;
    }

    public void setOnline_num(String online_num) {
        this.online_num = online_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    public userBean getUser() {
        return user;
    }

    public void setUser(userBean user) {
        this.user = user;
    }

    public giftBean getGift() {
        return gift;
    }

    public void setGift(giftBean gift) {
        this.gift = gift;
    }

    public shareBean getShare() {
        return share;
    }

    public void setShare(shareBean share) {
        this.share = share;
    }
}
