/*
 * Fields are set only by the six-argument constructor and read through getters, so the event is
 * fixed once made. The no-argument constructor leaves every field null, since all are object
 * types.
 */
package com.qianfanyun.base.entity.event.forum;

import com.qianfanyun.base.entity.forum.TaskReplyInfoEntity;

/** A reply to a post was sent: the post page shows it at once. The tag is the post's tid. */
public class ForumReplySuccessEvent {
    private String tag;
    private String pid;
    private String replyContent;
    private String reply_username;
    private String reply_avatar;
    private TaskReplyInfoEntity task_reply_info;

    public ForumReplySuccessEvent() {
    }

    /**
     * Arguments are stored in the order given. pid and replyContent, like reply_username and
     * reply_avatar, are adjacent Strings, so swapping them compiles and is stored silently.
     */
    public ForumReplySuccessEvent(String tag, String pid, String replyContent, String reply_username, String reply_avatar,
                                  TaskReplyInfoEntity task_reply_info) {
        this.tag = tag;
        this.pid = pid;
        this.replyContent = replyContent;
        this.reply_username = reply_username;
        this.reply_avatar = reply_avatar;
        this.task_reply_info = task_reply_info;
    }

    public String getTag() { return tag; }
    public String getPid() { return pid; }
    public String getReplyContent() { return replyContent; }
    public String getReply_username() { return reply_username; }
    public String getReply_avatar() { return reply_avatar; }
    public TaskReplyInfoEntity getTask_reply_info() { return task_reply_info; }
}
