package com.pelmevex.app126437.entity.live;

import java.io.Serializable;

/**
 * The answer to creating, refreshing or updating a live. status 0: ready (push_stream is the address to push to, valid push_stream_expire seconds), 1: refused (message), 2 and 3: the user lacks the live permission (message, and the page where it is asked for). gift_num and live_num: gifts received in this live and how many lives the anchor has held.
 */
public class LiveEntity implements Serializable {
    private String status;
    private String message;
    private String push_stream;
    private String push_stream_expire;
    private LiveBean live;
    private String permission;
    private String gift_num;
    private String live_num;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPush_stream() {
        return push_stream;
    }

    public void setPush_stream(String push_stream) {
        this.push_stream = push_stream;
    }

    public String getPush_stream_expire() {
        return push_stream_expire;
    }

    public void setPush_stream_expire(String push_stream_expire) {
        this.push_stream_expire = push_stream_expire;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public String getLive_num() {
        return live_num;
    }

    public void setLive_num(String live_num) {
        this.live_num = live_num;
    }
}
