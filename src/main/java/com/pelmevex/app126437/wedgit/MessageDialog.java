/*
 * Message dialog with scrollable text and OK and cancel buttons, shown in a two-button or OK-only
 * mode on each call. Callers attach actions through the button getters.
 */
package com.pelmevex.app126437.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevex.app126437.R;

public class MessageDialog extends Dialog {

    public TextView messageText;
    public Button okButton;
    public Button cancelButton;

    public MessageDialog(Context context) {
        this(context, R.style.DialogTheme);
        initView();
    }

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public final void initView() {
        setContentView(R.layout.dialog_regist_bind_phone);

        messageText = (TextView) findViewById(R.id.content);
        okButton = (Button) findViewById(R.id.ok);
        cancelButton = (Button) findViewById(R.id.cancel);
    }

    public void showWithButtons(String message, String ok, String cancel) {
        messageText.setText(message);
        // Makes text taller than the view scroll within it instead of being cut off.
        messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
        okButton.setText(ok);
        cancelButton.setText(cancel);
        okButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        show();
    }

    public void showWithOkButton(String message, String ok) {
        messageText.setText(message);
        messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
        okButton.setText(ok);
        okButton.setVisibility(View.VISIBLE);
        // GONE also frees the cancel button's space, and showWithButtons resets it to VISIBLE, so
        // one instance can alternate between modes.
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
