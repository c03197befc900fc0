/*
 * Builds a white card with rounded corners in code: an optional title, a message, a thin divider
 * and a full-width confirm text 48dp tall. The with... setters change these views and return the
 * same dialog, so the calls chain before show(). The title stays hidden until a non-empty title is
 * set. A confirm tap goes to the given listener, which must dismiss the dialog itself if it should
 * close; with no listener the tap dismisses it.
 */
package com.pelmevex.app126437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A notice with a title, a message and one confirm button, set up in a chain:
 * newInstance(context).withTitle(..).withContent(..).withConfirmText(..) then show(). The confirm
 * button closes the dialog unless a confirm click listener was given, which then decides.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Made once in the constructor and kept so the with... setters can change their text and
     * colour after the layout is built.
     */
    private final TextView titleView;
    private final TextView contentView;
    private final TextView confirmView;
    /**
     * Read at click time, so a listener set after show() still takes effect.
     */
    private View.OnClickListener confirmClickListener;

    public static ConfirmDialog newInstance(Context context) {
        return new ConfirmDialog(context);
    }

    public ConfirmDialog(Context context) {
        super(context);
        // Dropping the title bar leaves only the card; this must happen before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(context, 20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The radius is in pixels after conversion: 8dp on a screen of density 2 gives 16px.
        background.setCornerRadius(dp(context, 8));
        root.setBackground(background);
        // The 270dp minimum keeps a short message from shrinking the card to the width of its
        // text.
        root.setMinimumWidth(dp(context, 270));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setPadding(pad, pad, pad, 0);
        // Starts hidden so a dialog with no title shows just the message and the button.
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(Color.parseColor("#666666"));
        contentView.setPadding(pad, pad, pad, pad);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // Height 1 is one pixel, not one dp, so the divider stays a hairline on every screen.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        confirmView = new TextView(context);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirmView.setTextColor(Color.parseColor("#4B8DFF"));
        confirmView.setText("确定");
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        root.addView(confirmView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));

        setContentView(root);
        // The transparent window background lets the rounded corners show instead of the default
        // dialog frame behind them.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Converts dp to pixels with the screen density and truncates: 20dp at density 2.75 is 55px,
     * and 48dp at 1.5 is 72px.
     */
    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public ConfirmDialog withTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the row again, so it takes no space.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ConfirmDialog withContent(String content) {
        contentView.setText(content);
        return this;
    }

    public ConfirmDialog withContentColor(int color) {
        contentView.setTextColor(color);
        return this;
    }

    public ConfirmDialog withConfirmText(String text) {
        confirmView.setText(text);
        return this;
    }

    public ConfirmDialog withConfirmTextColor(int color) {
        confirmView.setTextColor(color);
        return this;
    }

    /**
     * Passing null brings back the default of closing on a tap.
     */
    public ConfirmDialog withConfirmClickListener(View.OnClickListener listener) {
        this.confirmClickListener = listener;
        return this;
    }
}
