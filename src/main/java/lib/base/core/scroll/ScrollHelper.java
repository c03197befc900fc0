package lib.base.core.scroll;

import android.view.View;

/**
 * Scrolling of a page whose list sits under a collapsing header.
 */
public class ScrollHelper {

    /**
     * A page that hands its scrolling list to the header that collapses above it.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    // ---- the scrollable page under a collapsing header (person: ScrollableLayout) ----

    private ScrollableContainer currentContainer;

    /** The page whose list the header collapses over (the pager's current page). */
    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.currentContainer = container;
    }

    public ScrollableContainer getCurrentScrollableContainer() {
        return currentContainer;
    }

    /** Whether the current page's list is scrolled to its top (or there is none), so the header may expand. */
    public boolean isTop() {
        View view = currentContainer == null ? null : currentContainer.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
