package event;

/**
 * Asks the column whose channel tag matches to reload from its first page.
 */
public class TabRefreshEvent {
    private final String tag;

    public TabRefreshEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
