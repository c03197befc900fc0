/*
 * Builds a StateListDrawable from one base colour and sets it as the button's background, with 4
 * dp rounded corners on each state. The states are matched in the order they were added, so
 * disabled is checked before pressed, and the empty state set added last catches every other
 * state.
 */
package com.qianfanyun.base.wedgit.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A rounded button whose background follows its state: {@link #setBgColor(int)} gives the colour;
 * pressed shows it darker and disabled shows it faded.
 */
public class VariableStateButton extends AppCompatButton {

    public VariableStateButton(Context context) {
        this(context, null);
    }

    public VariableStateButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public VariableStateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Keeps the button text as given instead of the theme's upper-case style.
        setAllCaps(false);
    }

    public void setBgColor(int color) {
        StateListDrawable states = new StateListDrawable();
        // The disabled state keeps the colour's RGB and halves its alpha: an opaque colour with
        // alpha 255 becomes 127, because of integer division.
        states.addState(new int[]{-android.R.attr.state_enabled}, rounded(Color.argb(Color.alpha(color) / 2, Color.red(color), Color.green(color), Color.blue(color))));
        states.addState(new int[]{android.R.attr.state_pressed}, rounded(darker(color)));
        // An empty state array matches any state, so it must stay last or it would hide the two
        // entries above it.
        states.addState(new int[]{}, rounded(color));
        setBackground(states);
    }

    private GradientDrawable rounded(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        return drawable;
    }

    private static int darker(int color) {
        // Each RGB channel is scaled to 85% and truncated while alpha is kept: a red of 200
        // becomes 170.
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * 0.85f), (int) (Color.green(color) * 0.85f), (int) (Color.blue(color) * 0.85f));
    }
}
