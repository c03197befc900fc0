/*
 * Confirmation dialog whose title, text and buttons are filled on each call and then shown, in
 * either a two-button mode or an OK-only mode. Callers attach actions through the button getters,
 * because the dialog adds no listeners of its own.
 */
package com.pelmevex.app126437.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevex.app126437.R;

public class ConfirmDialog extends Dialog {

    public TextView titleView;
    public TextView contentView;
    public Button okButton;
    public Button cancelButton;

    public TextView getContentView() {
        return contentView;
    }

    public ConfirmDialog(Context context) {
        this(context, R.style.DialogTheme);
        initView();
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    /**
     * Binds the four views from the logout layout; both show methods dereference them.
     */
    public final void initView() {
        setContentView(R.layout.dialog_logout);

        titleView = (TextView) findViewById(R.id.title_dialog);
        contentView = (TextView) findViewById(R.id.content_dialog);
        okButton = (Button) findViewById(R.id.ok_dialog);
        cancelButton = (Button) findViewById(R.id.cancel_dialog);
    }

    public void showWithButtons(String title, String content, String ok, String cancel) {
        titleView.setText(title);
        contentView.setText(content);
        // Lets content taller than the view scroll inside the TextView.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        okButton.setText(ok);
        cancelButton.setText(cancel);
        okButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        show();
    }

    public void showWithOkButton(String content, String ok) {
        contentView.setText(content);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        okButton.setText(ok);
        okButton.setVisibility(View.VISIBLE);
        // GONE removes the cancel button from the layout, and showWithButtons sets it back to
        // VISIBLE, so one instance can switch modes. The title keeps whatever was set before.
        cancelButton.setVisibility(View.GONE);
        show();
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public Button getOkButton() {
        return okButton;
    }


}
