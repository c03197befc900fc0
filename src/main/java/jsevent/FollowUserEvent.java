package jsevent;

/**
 * The JS bridge's (WapAppInterface) follow request: the page asks to follow (isfollow 0) or unfollow
 * (isfollow 1) the post's author and to be told through jsCallbackName. It is a FollowEvent, so the
 * post screen showing the page acts on it.
 */
public class FollowUserEvent extends FollowEvent {

    public FollowUserEvent(int isfollow, String jsCallbackName) {
        super(null, isfollow, jsCallbackName);
    }
}
