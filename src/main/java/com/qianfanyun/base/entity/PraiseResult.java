package com.qianfanyun.base.entity;

/**
 * The answer to a like: the new like count.
 */
public class PraiseResult {

    public String like_num;

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }
}
