package com.pelmevex.app126437.entity.pai.newpai;

public class PaiReplyCallBackEntity {
    public int id;
    /**
     * reply can be null, and id reads 0 when unset.
     */
    public PaiReplyResultEntity reply;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public PaiReplyResultEntity getReply() {
        return reply;
    }

    public void setReply(PaiReplyResultEntity reply) {
        this.reply = reply;
    }

    /**
     * The target's comment count after this reply, as the site sends it (a number in text).
     */
    public String reply_num;

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }
}
