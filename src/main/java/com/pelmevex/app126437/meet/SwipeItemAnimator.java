package com.pelmevex.app126437.meet;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The item animator of the meet card stack: a card taken off the top (swiped or chosen) is gone at
 * once, since the swipe already moved it away; cards coming back (undo) and new cards fade in.
 */
public class SwipeItemAnimator extends DefaultItemAnimator {

    public SwipeItemAnimator() {
        setRemoveDuration(0);
        setAddDuration(200);
        setMoveDuration(150);
        setSupportsChangeAnimations(false);
    }
}
