package event;

/**
 * Posted when the follow state of user uid changed: state 1 followed, 0 not followed. success
 * tells receivers to apply it; a screen that has already applied the change itself posts false.
 */
public class FollowStateEvent {
    private final String uid;
    private final int state;
    private final boolean success;

    public FollowStateEvent(String uid, int state, boolean success) {
        this.uid = uid;
        this.state = state;
        this.success = success;
    }

    public String getUid() {
        return uid;
    }

    public int getState() {
        return state;
    }

    public boolean isSuccess() {
        return success;
    }
}
