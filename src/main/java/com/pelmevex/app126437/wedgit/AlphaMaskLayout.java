/*
 * Keeps one full-size mask view above its children, hidden until showMask brings it to the front
 * and reveals it, while hideMask and toggleMask only change its visibility. The mask is added
 * after inflation, or on the first showMask when the layout was built in code and never inflated.
 */
package com.pelmevex.app126437.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A layout that can dim its content under a mask (while a popup over it is open). */
public class AlphaMaskLayout extends FrameLayout {

    private final View mask;

    public AlphaMaskLayout(Context context) {
        this(context, null);
    }

    public AlphaMaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mask = new View(context);
        mask.setBackgroundColor(Color.parseColor("#66000000"));
        // Clickable so that touches landing on the visible mask stop there and do not reach the
        // content beneath it.
        mask.setClickable(true);
        mask.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(mask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showMask() {
        if (mask.getParent() == null) {
            addView(mask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Children added after the mask would otherwise draw over it.
        mask.bringToFront();
        mask.setVisibility(VISIBLE);
    }

    public void hideMask() {
        mask.setVisibility(GONE);
    }

    public void toggleMask() {
        if (mask.getVisibility() == VISIBLE) {
            hideMask();
        } else {
            showMask();
        }
    }
}
