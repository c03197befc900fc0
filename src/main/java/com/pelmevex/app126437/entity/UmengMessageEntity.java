/*
 * Stores a type code, three counters and an avatar string, and reads and writes each through plain
 * accessors with no defaults or checks.
 */
package com.pelmevex.app126437.entity;

public class UmengMessageEntity {

    public int type;
    public int side_num;
    public int post_num;
    public String side_avatar;
    public int follower_num;

    public int getType() {
        return type;
    }

    public int getSide_num() {
        return side_num;
    }

    public int getPost_num() {
        return post_num;
    }

    public String getSide_avatar() {
        // Returns null when no avatar was stored; no fallback value is supplied.
        return side_avatar;
    }

    public int getFollower_num() {
        return follower_num;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSide_num(int side_num) {
        this.side_num = side_num;
    }

    public void setPost_num(int post_num) {
        this.post_num = post_num;
    }

    public void setSide_avatar(String side_avatar) {
        this.side_avatar = side_avatar;
    }

    public void setFollower_num(int follower_num) {
        this.follower_num = follower_num;
    }
}
