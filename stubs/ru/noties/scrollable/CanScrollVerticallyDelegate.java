/*
 * Stand-in for ru.noties:scrollable (the Scrollable library, which the registry here does not
 * serve): asks the page under the header whether it can still scroll in a direction.
 */
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {

    /** direction < 0: towards the top, > 0: towards the bottom (as View.canScrollVertically). */
    boolean canScrollVertically(int direction);
}
