/*
 * A centred dialog showing one message and one button, 268 dp wide and as tall as its content.
 * Both constructors lay the views out through initView, and the fluent setters then write text,
 * colour and the click handler straight onto the two TextViews, returning the dialog so calls can
 * be chained before show(). Nothing here closes the dialog when the button is tapped, so a
 * listener passed to setOkClickListener must call dismiss() itself if it should close.
 */
package com.pelmevex.app126437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app126437.R;
import com.wangjing.utilslibrary.DensityUtils;

public class OneButtonDialog extends Dialog {

    public TextView contentText;

    public TextView okButton;

    public OneButtonDialog(Context context) {
        this(context, R.style.DialogTheme);
        initView();
    }

    public OneButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public static OneButtonDialog create(Context context) {
        return new OneButtonDialog(context);
    }

    /**
     * Finds the two TextViews that every setter dereferences, so it has to run before any setter
     * is called.
     */
    public final void initView() {
        setContentView(R.layout.dialog_niming_one_button);
        contentText = findViewById(R.id.tv_content);
        okButton = findViewById(R.id.ok);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // The width is 268 dp in pixels, for example 804 px at density 3.0. The height wraps the
        // content.
        window.setLayout(DensityUtils.dp2px(getContext(), 268), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public OneButtonDialog setOkClickListener(View.OnClickListener okClickListener) {
        okButton.setOnClickListener(okClickListener);
        return this;
    }

    public OneButtonDialog setOkTextColor(int okTextColor) {
        okButton.setTextColor(okTextColor);
        return this;
    }

    public OneButtonDialog setOkText(String okText) {
        okButton.setText(okText);
        return this;
    }

    public OneButtonDialog setContentText(String contentText) {
        this.contentText.setText(contentText);
        return this;
    }

    public OneButtonDialog setContentTextColor(int contentTextColor) {
        contentText.setTextColor(contentTextColor);
        return this;
    }


}
