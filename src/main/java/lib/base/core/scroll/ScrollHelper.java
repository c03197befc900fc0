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
}
