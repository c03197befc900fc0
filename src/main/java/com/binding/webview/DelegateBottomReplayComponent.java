package com.binding.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The reply bar at the bottom of the web page screen (SystemWebviewActivity's
 * bottom_replay_component). No part of this program gives it content: it is an empty bar that the
 * screen's layout holds.
 */
public class DelegateBottomReplayComponent extends FrameLayout {

    public DelegateBottomReplayComponent(Context context) {
        super(context);
    }

    public DelegateBottomReplayComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
