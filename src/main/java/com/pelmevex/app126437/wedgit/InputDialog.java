/*
 * Text-input dialog with OK and cancel buttons. Callers attach actions through the button getters
 * and read the entered text with getInputText after a click.
 */
package com.pelmevex.app126437.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelmevex.app126437.R;

public class InputDialog extends Dialog{

    public EditText inputEdit;
    public Button okButton;
    public Button cancelButton;

    public InputDialog(Context context) {
        this(context, R.style.DialogTheme);
        initView();
    }

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public final void initView() {
        setContentView(R.layout.dialog_input_custom);

        inputEdit = (EditText) findViewById(R.id.content);
        okButton = (Button) findViewById(R.id.ok);
        cancelButton = (Button) findViewById(R.id.cancel);
    }

    /**
     * Returns null only when the edit field was never bound; an empty field gives an empty string.
     */
    public String getInputText() {
        if (inputEdit != null) {
            return inputEdit.getText().toString();
        } else {
            return null;
        }
    }

    /**
     * Sets both button labels, makes both buttons visible and then shows the dialog.
     */
    public void showWithButtons(String ok, String cancel) {
        okButton.setText(ok);
        cancelButton.setText(cancel);
        okButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        show();
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public Button getOkButton() {
        return okButton;
    }
}
