/*
 * Carries a page's tag with its load state, page size and error code; the values are fixed at
 * construction, since there are no setters.
 */
package event;

/** A post page tells its paging values. */
public class PageInfoEvent {
    private String tag;
    private int loadState;
    private int pageSize;
    private int errorCode;

    /**
     * Leaves tag null and the three numbers at 0.
     */
    public PageInfoEvent() {
    }

    public PageInfoEvent(String tag, int loadState, int pageSize, int errorCode) {
        this.tag = tag;
        this.loadState = loadState;
        this.pageSize = pageSize;
        this.errorCode = errorCode;
    }

    public String getTag() {
        return tag;
    }

    public int getLoadState() {
        return loadState;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
