package event;

/** Shows (state 1) or hides (state 0) the forum plate's publish button, e.g. while its list scrolls. */
public class PublishVisibilityEvent {

    private final int state;

    public PublishVisibilityEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
