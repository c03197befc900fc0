package jsevent;

/** A post page asks to follow (or unfollow) the author. */
public class FollowEvent {
    private String tag;
    private int followState;
    private String callbackName;

    public FollowEvent() {
    }

    public FollowEvent(String tag, int followState, String callbackName) {
        this.tag = tag;
        this.followState = followState;
        this.callbackName = callbackName;
    }

    public String getTag() {
        return tag;
    }

    public int getFollowState() {
        return followState;
    }

    public String getCallbackName() {
        return callbackName;
    }
}
