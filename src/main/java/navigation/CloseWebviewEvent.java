package navigation;

/** A web page asks to close (type 1: back to the main tabs). */
public class CloseWebviewEvent {
    private String tag;
    private int type;

    public CloseWebviewEvent() {
    }

    public CloseWebviewEvent(String tag, int type) {
        this.tag = tag;
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }
}
