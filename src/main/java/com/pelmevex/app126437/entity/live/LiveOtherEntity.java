/*
 * Serializable holder for one room-update message, where status decides how the other fields are
 * read. Every value, counters included, is kept as a String exactly as received and is null when
 * absent.
 */
package com.pelmevex.app126437.entity.live;

import java.io.Serializable;

/**
 * A room update pushed over the live socket: status 1 with the room's new counters and notice, status 2 when the site closed the live.
 */
public class LiveOtherEntity implements Serializable {
    private String room_id;
    /**
     * status is a String, so a check against it must compare text such as "1", not an int; null
     * matches neither state.
     */
    private String status;
    private String hot;
    /**
     * online_num, like_num, view_num, hot and product_num have the same names and types as
     * dataBean's counters, so an update can be copied onto the stored room field by field.
     */
    private String online_num;
    private String like_num;
    private String view_num;
    private String introduce;
    private String product_num;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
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

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }
}
