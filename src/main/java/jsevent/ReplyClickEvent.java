/*
 * Carries a report request from a post page: the tag set through BaseJsEvent, the reply author's
 * uid and the reply pid.
 */
package jsevent;

import com.qianfanyun.base.entity.event.BaseJsEvent;

/** A post page asks to report a reply. */
public class ReplyClickEvent extends BaseJsEvent {
    private String uid;
    private String pid;

    public ReplyClickEvent() {
    }

    /**
     * Takes uid before pid.
     */
    public ReplyClickEvent(String tag, String uid, String pid) {
        setTag(tag);
        this.uid = uid;
        this.pid = pid;
    }

    public String getUid() {
        return uid;
    }

    public String getPid() {
        return pid;
    }
}
