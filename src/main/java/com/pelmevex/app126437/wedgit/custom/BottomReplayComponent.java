package com.pelmevex.app126437.wedgit.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The reply bar at the bottom of a web page tab (SystemWebViewFragment's bottom_replay_component).
 * No part of this program gives it content: it is an empty bar that the page layout holds.
 */
public class BottomReplayComponent extends FrameLayout {

    public BottomReplayComponent(Context context) {
        super(context);
    }

    public BottomReplayComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
