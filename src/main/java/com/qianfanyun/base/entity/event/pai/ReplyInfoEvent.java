package com.qianfanyun.base.entity.event.pai;

/**
 * Asks the page of a target (sideId) to open its reply box for a comment (replyId) of a user; type names the
 * kind of target, e.g. "comment".
 */
public class ReplyInfoEvent {

    public int sideId;
    public int replyId;
    public String replyUsername;
    public String type;

    public int getSideId() {
        return sideId;
    }

    public void setSideId(int sideId) {
        this.sideId = sideId;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public String getReplyUsername() {
        return replyUsername;
    }

    public void setReplyUsername(String replyUsername) {
        this.replyUsername = replyUsername;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
