package com.pelmevex.app126437.event.infoflow;

/**
 * Posted when the stick-top module at the given index is folded back to its collapsed rows.
 */
public class StickTopCollapseEvent {
    private final int index;

    public StickTopCollapseEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
