/*
 * Draws a tab page's title bar from a skin Module and passes double taps on it to a listener.
 * setModule stores the module and calls refresh, which builds the background from the module's bar
 * colours and sets the title text and colour. refresh can be called again later to redraw from the
 * same module. Touches go first through a GestureDetector, whose double tap calls the
 * OnDoubleClickListener.
 */
package com.qianfanyun.base.wedgit.MainTabBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qianfanyun.base.wedgit.doubleclick.OnDoubleClickListener;
import com.qianfanyun.skinlibrary.bean.config.Center;
import com.qianfanyun.skinlibrary.bean.config.Module;

import java.util.ArrayList;
import java.util.List;

/**
 * The title bar of a page shown as a main tab, drawn from the tab's skin module: its bar colour (a
 * gradient for several colours) and its centre title. A double tap on the bar goes to the
 * OnDoubleClickListener (pages scroll back to the top).
 */
public class MainTabBar extends FrameLayout {

    private final TextView titleView;
    private Module module;
    private OnDoubleClickListener onDoubleClickListener;
    private final GestureDetector gestureDetector;

    public MainTabBar(Context context) {
        this(context, null);
    }

    public MainTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Keeps the bar at least 44dp tall even when the title is short.
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics()));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down lets onTouchEvent return true, so the rest of the gesture
                // reaches this view; without it, no double tap would be seen.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onDoubleClickListener != null) {
                    onDoubleClickListener.onDoubleClick();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector takes the event, the FrameLayout's own handling is skipped.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setModule(Module module) {
        this.module = module;
        refresh();
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        onDoubleClickListener = listener;
    }

    /** Draws the bar again from the module (after the skin changed). */
    public void refresh() {
        // Without a module the bar keeps whatever it last drew.
        if (module == null) {
            return;
        }
        List<Integer> colors = new ArrayList<>();
        if (module.getBar_color() != null) {
            for (String color : module.getBar_color()) {
                // Empty entries are skipped, and entries that fail to parse are dropped below.
                if (!TextUtils.isEmpty(color)) {
                    try {
                        colors.add(Color.parseColor(color));
                    } catch (IllegalArgumentException ignored) {
                        // a colour the skin spelled wrong is left out
                    }
                }
            }
        }
        // For ["#FF0000", "", "#0000FF"], two colours remain and give a red-to-blue gradient. One
        // colour gives a solid fill. With none, the background is left as it was.
        if (colors.size() > 1) {
            int[] array = new int[colors.size()];
            for (int i = 0; i < array.length; i++) {
                array[i] = colors.get(i);
            }
            setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, array));
        } else if (colors.size() == 1) {
            setBackgroundColor(colors.get(0));
        }
        Center center = module.getCenter();
        // A centre title is used whenever it is non-null, even if empty. Only a missing centre or
        // title falls back to the tab name.
        titleView.setText(center != null && center.getTitle() != null ? center.getTitle() : module.getTab_name());
        // The title colour changes only when the skin sets one; an unparsable value leaves the
        // colour the title already had.
        if (center != null && !TextUtils.isEmpty(center.getTitle_color())) {
            try {
                titleView.setTextColor(Color.parseColor(center.getTitle_color()));
            } catch (IllegalArgumentException ignored) {
                // keeps the default colour
            }
        }
    }
}
