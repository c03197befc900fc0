/*
 * Holds one paid video's data as public fields, each mirrored by a getter and setter that only
 * read or write that field, so code may use either route and see the same value. The counts and
 * the price are kept as strings, the bought state is an int, the like state is a boolean and the
 * resume point is a long. Being Serializable, a whole item can be handed on as one object.
 */
package com.qianfanyun.base.entity.infoflowmodule;

import java.io.Serializable;

/**
 * A paid video: its texts and counts, the like state, the price and whether the user has bought it, the playing
 * source (video) or an outside page (url), and the progress to resume from.
 */
public class ContentPayVideoInfo implements Serializable {

    public int id;
    public String title;
    public String description;
    public String cover;
    public String video;
    public String url;
    public String price;
    /**
     * An int flag, unlike is_like, which is a boolean; it reads 0 until set.
     */
    public int is_buy;
    /**
     * The three counts are strings, so they are shown as given; any arithmetic on them, such as
     * adding one after a like, needs parsing first.
     */
    public String view_num;
    public String reply_num;
    public String like_num;
    public boolean is_like;
    /**
     * A long with no unit fixed here; it stays 0 until a setter or a direct write changes it.
     */
    public long currentProgress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public String getLike_num() {
        return like_num;
    }

    public void setLike_num(String like_num) {
        this.like_num = like_num;
    }

    /**
     * Named getIs_like rather than isIs_like, and returns the boolean field as it stands.
     */
    public boolean getIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }
}
