/*
 * A plain mutable bean: the sender fills each field through its setter before posting, and nothing
 * here checks the values, so any field left unset stays at 0 or false.
 */
package event;

/** Posted when a user opened from the 24-hour or the total activity list was followed or unfollowed: the list updates the row at activePosition. */
public class FollowDetailEvent {
    /**
     * Stored as given, with no bounds check; this class does not ensure the index still fits the
     * receiving list.
     */
    private int activePosition;
    private int followState;
    /**
     * The two source flags are independent: nothing here stops both being true at once, or
     * neither.
     */
    private boolean from24Active;
    private boolean fromTotalActive;
    /**
     * isBeFollowed, userListHowLong and userListWho are carried alongside followState without
     * being read or combined by this class.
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

    public boolean isFrom24Active() {
        return from24Active;
    }

    public void setFrom24Active(boolean from24Active) {
        this.from24Active = from24Active;
    }

    public boolean isFromTotalActive() {
        return fromTotalActive;
    }

    public void setFromTotalActive(boolean fromTotalActive) {
        this.fromTotalActive = fromTotalActive;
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
