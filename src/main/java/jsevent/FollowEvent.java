/*
 * Carries a follow request from a post page: the tag set through BaseJsEvent, the state the page
 * sent and the page function to answer.
 */
package jsevent;

import com.qianfanyun.base.entity.event.BaseJsEvent;

/** A post page asks to follow (or unfollow) the author. */
public class FollowEvent extends BaseJsEvent {
    private int followState;
    private String callbackName;

    /**
     * Leaves followState 0 and callbackName null.
     */
    public FollowEvent() {
    }

    public FollowEvent(String tag, int followState, String callbackName) {
        setTag(tag);
        this.followState = followState;
        this.callbackName = callbackName;
    }

    public int getFollowState() {
        return followState;
    }

    public String getCallbackName() {
        return callbackName;
    }
}
