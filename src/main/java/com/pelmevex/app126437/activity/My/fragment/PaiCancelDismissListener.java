/*
 * Closes the Pai cancel-confirmation dialog and does nothing to the task, so choosing the dialog's
 * cancel button lets the upload continue.
 */
package com.pelmevex.app126437.activity.My.fragment;

import android.view.View;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

public class PaiCancelDismissListener implements View.OnClickListener {
    private final PaiCancelClickListener clickListener;
    private final Custom2btnDialog dialog;

    public PaiCancelDismissListener(PaiCancelClickListener clickListener, Custom2btnDialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
