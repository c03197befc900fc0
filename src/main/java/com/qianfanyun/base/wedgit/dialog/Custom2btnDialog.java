/*
 * Builds the whole prompt in code: a white rounded vertical layout holding a title that is hidden
 * by default, a message, a 1-pixel divider and a row of two equal-width buttons split by a
 * divider. The showInfo overloads fill in the texts, decide which views are visible and call show.
 * The button listeners set in the constructor dismiss first and then call the operation listener,
 * which is read at click time, so it may be set before or after showing. The getters hand out the
 * buttons and the message view so that callers can restyle them or replace their click listeners.
 */
package com.qianfanyun.base.wedgit.dialog;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's two-button prompt: an optional title, a message, and a cancel and a confirm button.
 * A button dismisses the dialog and tells the OperationLisenter (when one is set), unless the caller
 * gives the button its own click listener. An empty button text means the default ("确定", "取消").
 */
public class Custom2btnDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final Button cancelButton;
    private final Button confirmButton;
    private final View buttonDivider;
    /**
     * Read when a button is clicked; while it is null a button only dismisses the dialog.
     */
    private OperationLisenter operationListener;

    /** Told which button closed the dialog. */
    public interface OperationLisenter {
        void onCancel();

        void onConfirm();
    }

    public Custom2btnDialog(Context context) {
        // A theme id of 0 makes Dialog use the default dialog theme of the context.
        this(context, 0);
    }

    public Custom2btnDialog(Context context, int themeResId) {
        super(context, themeResId);
        // This must come before setContentView, because requesting a window feature after content
        // has been set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);
        // Keeps the dialog at least 270 dp wide even when the message is short.
        root.setMinimumWidth(dp(270));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, 0);
        // Stays hidden until showInfo gets a non-empty title, so a prompt without a title has no
        // empty gap.
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(pad, pad, pad, pad);
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = button(context, "#666666");
        confirmButton = button(context, "#4B8DFF");
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // Width 0 with weight 1 on both buttons gives each one half of the row left after the
        // 1-pixel divider.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, dp(48), 1f));
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, dp(48), 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background lets the root's rounded corners show instead of the
            // theme's rectangular frame.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog does so after this one has closed.
                dismiss();
                if (operationListener != null) {
                    operationListener.onCancel();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (operationListener != null) {
                    operationListener.onConfirm();
                }
            }
        });
    }

    private Button button(Context context, String color) {
        Button button = new Button(context);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor(color));
        button.setAllCaps(false);
        return button;
    }

    private int dp(float value) {
        // Converts dp to pixels using the display density and truncates the result: 48 dp at
        // density 2.0 gives 96 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    /** Shows the message with a confirm and a cancel button. */
    public void showInfo(String message, String confirmText, String cancelText) {
        showInfo(null, message, confirmText, cancelText);
    }

    /** Shows the message with the confirm button only. */
    public void showInfo(String message, String confirmText) {
        showInfo(null, message, confirmText, null);
        // The four-argument call has already made the cancel button and divider visible and shown
        // the dialog. They are hidden only afterwards, and the confirm button, the only weighted
        // view left, then fills the whole row.
        cancelButton.setVisibility(View.GONE);
        buttonDivider.setVisibility(View.GONE);
    }

    /** Shows a title above the message, with a confirm and a cancel button. */
    public void showInfo(String title, String message, String confirmText, String cancelText) {
        titleView.setText(title);
        // TextUtils.isEmpty treats null and "" alike, so the two- and three-argument overloads,
        // which pass a null title, leave the title hidden.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(message);
        confirmButton.setText(TextUtils.isEmpty(confirmText) ? "确定" : confirmText);
        cancelButton.setText(TextUtils.isEmpty(cancelText) ? "取消" : cancelText);
        // These are made visible again on each call, because an earlier confirm-only showInfo on
        // the same instance may have hidden them.
        cancelButton.setVisibility(View.VISIBLE);
        buttonDivider.setVisibility(View.VISIBLE);
        show();
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public void setOperationListener(OperationLisenter listener) {
        operationListener = listener;
    }
}
