/*
 * Shows a rounded white card built in code, with a centred message, a thin divider and two equal
 * buttons, "取消" and "去开通". The constructor builds the whole view tree and wires the clicks, so the
 * dialog is ready to show once it is created. The confirm click hands the stored type to the
 * onConfirm callback. getType returns the same type to any other caller.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Tells the user that what they tried needs a paid membership and offers to get one. "去开通"
 * closes the dialog and calls onConfirm with the dialog's type; "取消" only closes it. The
 * message is the server's text, or a general one when it is empty.
 */
public class PayConfirmDialog extends Dialog {

    /**
     * Replaces a message that is null or empty, since TextUtils.isEmpty treats the two alike.
     */
    private static final String DEFAULT_MESSAGE = "该功能需要开通会员后才能使用";

    /**
     * Stored only so the confirm click and getType can return it; the dialog's look does not
     * depend on it.
     */
    private final int type;
    /**
     * May be null, in which case "去开通" behaves like "取消" and only closes the dialog.
     */
    private final Function1<Integer, Unit> onConfirm;

    /**
     * @param type      what the payment is for, handed back to onConfirm
     * @param message   the text to show
     * @param onConfirm called with type when the user chooses to pay
     */
    public PayConfirmDialog(Context context, int type, String message, Function1<Integer, Unit> onConfirm) {
        super(context);
        this.type = type;
        this.onConfirm = onConfirm;
        // Window features must be requested before setContentView adds content; this drops the
        // default title bar so only the card shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(context, 20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 8));
        root.setBackground(background);
        // The card is at least 270dp wide, so a short message still gets a full-width button row.
        root.setMinimumWidth(dp(context, 270));

        TextView messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setPadding(pad, pad, pad, pad);
        messageView.setText(TextUtils.isEmpty(message) ? DEFAULT_MESSAGE : message);
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // The divider is 1 raw pixel high, not 1dp, so it stays a hairline on every screen
        // density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelView = button(context, "取消", Color.parseColor("#999999"));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirmView = button(context, "去开通", Color.parseColor("#4B8DFF"));
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before onConfirm runs, so anything onConfirm opens does not
                // sit under this dialog.
                dismiss();
                if (PayConfirmDialog.this.onConfirm != null) {
                    PayConfirmDialog.this.onConfirm.invoke(PayConfirmDialog.this.type);
                }
            }
        });
        // Width 0 with weight 1 on both buttons splits the row into two equal halves, each 48dp
        // high.
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, dp(context, 48), 1f));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, dp(context, 48), 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background lets the card's rounded corners show instead of the
            // default square dialog frame.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public int getType() {
        return type;
    }

    private static TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(color);
        view.setText(text);
        return view;
    }

    private static int dp(Context context, float value) {
        // Converts dp to pixels with the screen density and truncates the result; at density 1.5,
        // dp(20) is 30 and dp(270) is 405, and at 1.33, 15dp gives 19.95, which becomes 19.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
