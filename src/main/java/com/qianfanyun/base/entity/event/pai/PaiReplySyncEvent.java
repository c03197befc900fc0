package com.qianfanyun.base.entity.event.pai;

import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

/** The pai (id) got a new comment (reply); screens showing the pai add it to their count and list. */
public class PaiReplySyncEvent {
    private final int id;
    private final PaiReplyEntity reply;

    public PaiReplySyncEvent(int id, PaiReplyEntity reply) {
        this.id = id;
        this.reply = reply;
    }

    public int getId() {
        return id;
    }

    public PaiReplyEntity getReply() {
        return reply;
    }
}
