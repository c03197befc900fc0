package event;

/** Posted after the current user followed (state 1) or unfollowed (state 0) user uid. */
public class FollowChangedEvent {
    private final int uid;
    private final int state;

    public FollowChangedEvent(int uid, int state) {
        this.uid = uid;
        this.state = state;
    }

    public int getUid() {
        return uid;
    }

    public int getState() {
        return state;
    }
}
