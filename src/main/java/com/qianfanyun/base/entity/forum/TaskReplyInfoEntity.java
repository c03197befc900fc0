package com.qianfanyun.base.entity.forum;

import java.io.Serializable;

/**
 * The red-packet task of a post for its reader: how many replies (and likes) earn the packet, how
 * many are done, and the prompt to show.
 */
public class TaskReplyInfoEntity implements Serializable {
    /** 1 when liking the post counts for the task. */
    public int ping_open;
    /** 1 when replying to the post counts for the task. */
    public int reply_open;
    public int need_num;
    public int finish_num;
    public String text;
}
