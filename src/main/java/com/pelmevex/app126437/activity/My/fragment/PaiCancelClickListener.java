/*
 * Handles a tap on the cancel control of a Pai upload row by showing a two-button confirmation
 * dialog built with the adapter's context. The dialog's cancel button only closes it, while its
 * confirm button gets a PaiCancelConfirmListener that reads the package-private task field to stop
 * the uploads.
 */
package com.pelmevex.app126437.activity.My.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.pelmevex.app126437.R;
import com.pelmevex.app126437.entity.pai.PaiPublishTask;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

public class PaiCancelClickListener implements View.OnClickListener {
    final PaiPublishTask task;
    private final UploadingTaskAdapter adapter;

    public PaiCancelClickListener(UploadingTaskAdapter adapter, PaiPublishTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // A fresh dialog with its own pair of listeners is made on every tap.
        Custom2btnDialog dialog = new Custom2btnDialog(adapter.getAdapterContext());
        dialog.showInfo("确定取消", "确定", "取消");
        dialog.getMessageView().setTextColor(ContextCompat.getColor(adapter.getAdapterContext(), R.color.color_account_dialog_content));
        dialog.getCancelButton().setTextColor(ContextCompat.getColor(adapter.getAdapterContext(), R.color.color_account_dialog_confirm));
        dialog.getCancelButton().setOnClickListener(new PaiCancelDismissListener(this, dialog));
        dialog.getConfirmButton().setOnClickListener(new PaiCancelConfirmListener(this, dialog));
    }
}
