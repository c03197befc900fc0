/*
 * Closes the forum publish cancel-confirmation dialog without touching the task, so choosing the
 * dialog's cancel button lets the upload carry on.
 */
package com.pelmevex.app126437.activity.My.fragment;

import android.view.View;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

public class PublishForumCancelDismissListener implements View.OnClickListener {
    private final PublishForumCancelClickListener clickListener;
    private final Custom2btnDialog dialog;

    public PublishForumCancelDismissListener(PublishForumCancelClickListener clickListener, Custom2btnDialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
