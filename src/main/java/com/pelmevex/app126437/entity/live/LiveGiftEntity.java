/*
 * Serializable holder for one gift event whose nested userBean is also Serializable, so the whole
 * object serializes together. Fields are private and reached only through getters and setters,
 * which store values as given.
 */
package com.pelmevex.app126437.entity.live;

import java.io.Serializable;

/**
 * A gift sent in a live room, from the live socket: the sender, the text shown, the gift's picture and how many.
 */
public class LiveGiftEntity implements Serializable {
    private String id;
    private String room_id;
    /**
     * send_user reuses the live package's userBean, the same person type the other live entities
     * carry.
     */
    private userBean send_user;
    private String send_hint;
    private String cover;
    /**
     * num is a String, so a caller that needs a count must parse it and handle null or non-numeric
     * text.
     */
    private String num;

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

    public userBean getSend_user() {
        return send_user;
    }

    public void setSend_user(userBean send_user) {
        this.send_user = send_user;
    }

    public String getSend_hint() {
        return send_hint;
    }

    public void setSend_hint(String send_hint) {
        this.send_hint = send_hint;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
