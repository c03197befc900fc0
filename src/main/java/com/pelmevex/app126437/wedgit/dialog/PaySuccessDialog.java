/*
 * A centred dialog with a fixed success layout, as wide as the screen and as tall as its content.
 * No controls are wired here, so the caller decides when to show and dismiss it.
 */
package com.pelmevex.app126437.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelmevex.app126437.R;
import com.wangjing.utilslibrary.DensityUtils;

public class PaySuccessDialog extends Dialog {

    public Context context;
    public RelativeLayout root;
    public LinearLayout layout;

    public PaySuccessDialog(Context context) {
        super(context,  R.style.DialogTheme);
        this.context = context;
        // The cast requires the root of dialog_pay_success to be a RelativeLayout.
        root = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.dialog_pay_success, null);
        setContentView(root);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(DensityUtils.getScreenWidth(this.context), LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only outside touches are blocked. Because setCancelable is left at the Dialog default,
        // the back key can still cancel it.
        setCanceledOnTouchOutside(false);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
