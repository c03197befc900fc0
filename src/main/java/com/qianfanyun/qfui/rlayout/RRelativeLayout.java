package com.qianfanyun.qfui.rlayout;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RelativeLayout;

/**
 * A RelativeLayout of the qfui layout kit ("R" views: styled through their XML background). The app's
 * layouts and bindings use it as a plain RelativeLayout.
 */
public class RRelativeLayout extends RelativeLayout {

    public RRelativeLayout(Context context) {
        super(context);
    }

    public RRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
