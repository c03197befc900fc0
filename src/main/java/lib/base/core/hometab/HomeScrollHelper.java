package lib.base.core.hometab;

import android.view.View;

/**
 * Scrolling of a home tab page under the tab's collapsing header.
 */
public class HomeScrollHelper {

    /**
     * A home tab page that hands its scrolling list to the header above it.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
