package event;

/** The forum plate was pulled to refresh: the tab page of tabId reloads its list. */
public class ForumRefreshEvent {

    private int tabId;

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }
}
