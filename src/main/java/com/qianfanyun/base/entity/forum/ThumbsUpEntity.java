package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

/**
 * The answer to a like: the new like count and state, and the tip of a reward the like earned (empty if none).
 */
public class ThumbsUpEntity implements Serializable {
    private int like_num;
    private int is_liked;
    private String tip;

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /** The reader's red-packet task after this like (see TaskReplyInfoEntity); null when none. */
    public TaskReplyInfoEntity task_info;
}
