package com.qianfanyun.base.entity.event.pai;

import java.io.Serializable;

/**
 * Posted when a greeting was picked for the user uid; tag names the screen that asked (only it sends the greeting).
 */
public class PaiGreetEvent implements Serializable {
    private int uid;
    private int notifytext_id;
    private String tag;

    public PaiGreetEvent(int uid, int notifytext_id, String tag) {
        this.uid = uid;
        this.notifytext_id = notifytext_id;
        this.tag = tag;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getNotifytext_id() {
        return notifytext_id;
    }

    public void setNotifytext_id(int notifytext_id) {
        this.notifytext_id = notifytext_id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
