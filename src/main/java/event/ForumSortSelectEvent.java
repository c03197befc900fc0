package event;

/** A sort order (sortId) was picked in a forum plate's filter for the tab page at tabPosition. */
public class ForumSortSelectEvent {

    private final int tabPosition;
    private final int sortId;

    public ForumSortSelectEvent(int tabPosition, int sortId) {
        this.tabPosition = tabPosition;
        this.sortId = sortId;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public int getSortId() {
        return sortId;
    }
}
