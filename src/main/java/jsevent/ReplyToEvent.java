/*
 * Carries a request from a post page to reply to a reply: the tag set through BaseJsEvent, the
 * reply pid, its author's id and name, and the label the page shows for that author.
 */
package jsevent;

import com.qianfanyun.base.entity.event.BaseJsEvent;

/** A post page asks to reply to a reply. */
public class ReplyToEvent extends BaseJsEvent {
    private String pid;
    private String replyUid;
    private String userName;
    private String userLabel;

    /**
     * Every field stays null.
     */
    public ReplyToEvent() {
    }

    public ReplyToEvent(String tag, String pid, String replyUid, String userName, String userLabel) {
        setTag(tag);
        this.pid = pid;
        this.replyUid = replyUid;
        this.userName = userName;
        this.userLabel = userLabel;
    }

    public String getPid() {
        return pid;
    }

    public String getReplyUid() {
        return replyUid;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserLabel() {
        return userLabel;
    }
}
