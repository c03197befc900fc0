/*
 * Same shape as FollowDetailEvent but with one source flag, fromZanActive; every field is set
 * through its setter and defaults to 0 or false.
 */
package event;

/** Posted when a user opened from the likes activity list was followed or unfollowed: the list updates the row at activePosition. */
public class FollowRecordEvent {
    /**
     * Stored as given, with no bounds check against the receiving list.
     */
    private int activePosition;
    private int followState;
    /**
     * If this is left false, no other field here names the list the user came from.
     */
    private boolean fromZanActive;
    /**
     * Plain ints held unchanged; this class neither reads them nor relates them to followState.
     */
    private int isBeFollowed;
    private int userListHowLong;
    private int userListWho;

    public int getActivePosition() {
        return activePosition;
    }

    public void setActivePosition(int activePosition) {
        this.activePosition = activePosition;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public boolean isFromZanActive() {
        return fromZanActive;
    }

    public void setFromZanActive(boolean fromZanActive) {
        this.fromZanActive = fromZanActive;
    }

    public int getIsBeFollowed() {
        return isBeFollowed;
    }

    public void setIsBeFollowed(int isBeFollowed) {
        this.isBeFollowed = isBeFollowed;
    }

    public int getUserListHowLong() {
        return userListHowLong;
    }

    public void setUserListHowLong(int userListHowLong) {
        this.userListHowLong = userListHowLong;
    }

    public int getUserListWho() {
        return userListWho;
    }

    public void setUserListWho(int userListWho) {
        this.userListWho = userListWho;
    }
}
