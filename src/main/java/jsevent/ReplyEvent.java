package jsevent;

/** A post page asks to reply to the post. */
public class ReplyEvent {
    private String tag;

    public ReplyEvent() {
    }

    public ReplyEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
