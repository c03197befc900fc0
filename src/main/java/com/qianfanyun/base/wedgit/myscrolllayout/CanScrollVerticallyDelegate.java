package com.qianfanyun.base.wedgit.myscrolllayout;

/**
 * A page that answers itself whether its content can scroll further in a direction (negative: up),
 * for the ScrollableLayout that collapses a header over it.
 */
public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
