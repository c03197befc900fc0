/*
 * Holds the native values that come with one post page's HTML, reached through PostData.params.
 * Each field is public and has a plain getter that returns it unchanged, so readers may use
 * either. Absent ints read 0 and absent strings and objects read null, so 0 is the off state of
 * the int switches.
 */
package com.qianfanyun.base.entity.forum;

import com.pelmevex.app126437.entity.WxParams;

import java.io.Serializable;

/** The native values of a post page, sent with its HTML: ids, counts, switches and share data. */
public class Params implements Serializable {
    public int tid;
    public int fid;
    public int touid;
    public String author;
    public String threadTitle;
    /**
     * No range check is made on these int flags; whatever int the data holds is kept as is.
     */
    public int is_anonymous;
    public int is_delete;
    public int is_can_del;
    public int ifcheck;
    public int isping;
    public int isfavor;
    /**
     * pingnum, replies and totalReplies are separate counts, and nothing here keeps them
     * consistent with each other or with totalpages.
     */
    public int pingnum;
    public int replies;
    public int totalReplies;
    public int totalpages;
    public int retweet;
    public String sharelink;
    public String shareimg;
    public String shareTitle;
    public String sharecontent;
    /**
     * Held as a String, not an int, so a caller must parse it before doing arithmetic on it.
     */
    public String share_help_num;
    public String share_poster_url;
    public int is_hide_poster;
    public int is_hide_poster_content;
    public int is_hot_pings;
    public String direct;
    public String allow_edit_url;
    public int allow_like;
    public int allow_reply;
    public int package_id;
    public int package_status;
    /**
     * Read only through the public field, since no getter returns it.
     */
    public int package_open;
    /**
     * The float frame comes as one switch plus an icon and an in-app link target, each read on its
     * own.
     */
    public int show_float_frame;
    public String float_frame_icon;
    public String float_frame_direct;
    public WxParams wxMiniProgram;
    /**
     * The reader's red-packet task for this post, the same type a like answer returns in
     * ThumbsUpEntity.task_info; null when the data has none.
     */
    public TaskReplyInfoEntity task_reply_info;

    /**
     * Each getter returns its field as is, with no copying and no default in place of null.
     */
    public int getTid() { return tid; }
    public int getFid() { return fid; }
    public int getTouid() { return touid; }
    public String getAuthor() { return author; }
    public String getThreadTitle() { return threadTitle; }
    public int getIs_anonymous() { return is_anonymous; }
    public int getIs_delete() { return is_delete; }
    public int getIs_can_del() { return is_can_del; }
    public int getIfcheck() { return ifcheck; }
    public int getIsping() { return isping; }
    public int getIsfavor() { return isfavor; }
    public int getPingnum() { return pingnum; }
    public int getReplies() { return replies; }
    public int getTotalReplies() { return totalReplies; }
    public int getTotalpages() { return totalpages; }
    public int getRetweet() { return retweet; }
    public String getSharelink() { return sharelink; }
    public String getShareimg() { return shareimg; }
    public String getShareTitle() { return shareTitle; }
    public String getSharecontent() { return sharecontent; }
    public String getShare_help_num() { return share_help_num; }
    public String getShare_poster_url() { return share_poster_url; }
    public int getIs_hide_poster() { return is_hide_poster; }
    public int getIs_hide_poster_content() { return is_hide_poster_content; }
    public int getIs_hot_pings() { return is_hot_pings; }
    public String getDirect() { return direct; }
    public String getAllow_edit_url() { return allow_edit_url; }
    public int getAllow_like() { return allow_like; }
    public int getAllow_reply() { return allow_reply; }
    public int getPackage_id() { return package_id; }
    public int getPackage_status() { return package_status; }
    public int getShow_float_frame() { return show_float_frame; }
    public String getFloat_frame_icon() { return float_frame_icon; }
    public String getFloat_frame_direct() { return float_frame_direct; }
    public WxParams getWxMiniProgram() { return wxMiniProgram; }
    public TaskReplyInfoEntity getTask_reply_info() { return task_reply_info; }
}
