package com.pelmevex.app126437.event;

/**
 * Posted on the bus when the pai page should reload, for example after a login; hasReceived is
 * the logged-in user's has_received value.
 */
public class PaiRefreshEvent {
    private int hasReceived;

    public int getHasReceived() {
        return hasReceived;
    }

    public void setHasReceived(int hasReceived) {
        this.hasReceived = hasReceived;
    }
}
