package event;

/**
 * A bus message addressed by a tag (a channel's tag, for instance): receivers act on the messages
 * whose tag is theirs.
 */
public class EventMessage {

    private final String tag;

    public EventMessage(String tag) {
        this.tag = tag == null ? "" : tag;
    }

    public String getTag() {
        return tag;
    }
}
