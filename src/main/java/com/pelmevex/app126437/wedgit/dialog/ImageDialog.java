/*
 * Lays out in code a hint line, a number field and a row of cancel and OK buttons of equal width.
 * It sets no listeners itself: the caller gets the views through the getters to write the hint,
 * read the number and handle the clicks, including when to dismiss.
 */
package com.pelmevex.app126437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The post page's "jump to page" box: a hint (current page of total), a number field, OK and cancel. */
public class ImageDialog extends Dialog {

    private final TextView hintView;
    private final EditText editText;
    private final Button confirmView;
    private final Button cancelView;

    public ImageDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The padding of 40 is in pixels, not dp, so it looks smaller on denser screens.
        root.setPadding(40, 40, 40, 40);
        hintView = new TextView(context);
        editText = new EditText(context);
        // Brings up a digit keyboard; the field can still be empty, so the caller has to handle
        // that when reading it.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        LinearLayout buttons = new LinearLayout(context);
        cancelView = new Button(context);
        cancelView.setText("取消");
        confirmView = new Button(context);
        confirmView.setText("确定");
        // Width 0 with weight 1 on both buttons splits the row into two equal halves.
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(hintView);
        root.addView(editText);
        root.addView(buttons);
        setContentView(root);
    }

    public TextView getHintView() {
        return hintView;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Returns the same field as getEditText.
     */
    public EditText getInputView() {
        return editText;
    }

    public Button getConfirmView() {
        return confirmView;
    }

    public Button getCancelView() {
        return cancelView;
    }
}
