package com.pelmevex.app126437.entity.live;

import java.io.Serializable;

/**
 * A barrage (chat line) of a live room, from the live socket or the replay's bullet list; play_time is its place in the replay, in milliseconds.
 */
public class LiveBulletEntity implements Serializable {
    private String id;
    private String room_id;
    private userBean user;
    private String content;
    private Long play_time;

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

    public userBean getUser() {
        return user;
    }

    public void setUser(userBean user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getPlay_time() {
        return play_time;
    }

    public void setPlay_time(Long play_time) {
        this.play_time = play_time;
    }
}
