/*
 * Carries out a confirmed cancel for a forum publish upload. Each file upload task of the
 * PublishForumTask is stopped, then the task itself is cancelled and the dialog closed.
 */
package com.pelmevex.app126437.activity.My.fragment;

import android.view.View;

import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import listener.NoDoubleClickListener;

import upload.FileUploadTask;

public class PublishForumCancelConfirmListener extends NoDoubleClickListener {
    private final PublishForumCancelClickListener clickListener;
    private final Custom2btnDialog dialog;

    public PublishForumCancelConfirmListener(PublishForumCancelClickListener clickListener, Custom2btnDialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(View v) {
        // With no file tasks the loop is skipped, and the task is still cancelled.
        for (FileUploadTask fileUploadTask : clickListener.task.getFileUploadTasks()) {
            fileUploadTask.stopUpload();
        }
        clickListener.task.cancel();
        dialog.dismiss();
    }
}
