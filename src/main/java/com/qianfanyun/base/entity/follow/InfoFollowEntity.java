package com.qianfanyun.base.entity.follow;

import java.io.Serializable;

/**
 * One card of the follow info flow (a post of someone the user follows): whether the user liked it
 * (is_like 1) and its like count.
 */
public class InfoFollowEntity implements Serializable {

    public int is_like;
    public String like_num;

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }
}
