/*
 * Closes the old-forum cancel-confirmation dialog without touching the task, so choosing the
 * dialog's cancel button lets the upload carry on as before.
 */
package com.pelmevex.app126437.activity.My.fragment;

import android.view.View;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

public class OldForumCancelDismissListener implements View.OnClickListener {
    private final OldForumCancelClickListener clickListener;
    private final Custom2btnDialog dialog;

    public OldForumCancelDismissListener(OldForumCancelClickListener clickListener, Custom2btnDialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
