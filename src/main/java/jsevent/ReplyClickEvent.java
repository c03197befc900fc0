package jsevent;

/** A post page asks to report a reply. */
public class ReplyClickEvent {
    private String tag;
    private String uid;
    private String pid;

    public ReplyClickEvent() {
    }

    public ReplyClickEvent(String tag, String uid, String pid) {
        this.tag = tag;
        this.uid = uid;
        this.pid = pid;
    }

    public String getTag() {
        return tag;
    }

    public String getUid() {
        return uid;
    }

    public String getPid() {
        return pid;
    }
}
