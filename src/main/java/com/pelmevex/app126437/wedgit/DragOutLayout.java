package com.pelmevex.app126437.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that holds the short-video detail page (NewDetailVideoFragment). The program names it
 * in a layout, and no part of this program holds content of its own for it: it lays out its
 * children like a FrameLayout.
 */
public class DragOutLayout extends FrameLayout {

    public DragOutLayout(Context context) {
        super(context);
    }

    public DragOutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
