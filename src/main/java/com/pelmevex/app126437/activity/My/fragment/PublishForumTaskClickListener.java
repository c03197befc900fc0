/*
 * Opens the upload detail screen for one forum publish task when its row is tapped. It passes the
 * adapter's context and the task to UploadFileDetailActivity.naveToActivity.
 */
package com.pelmevex.app126437.activity.My.fragment;

import android.view.View;

import com.pelmevex.app126437.activity.My.UploadFileDetailActivity;

import upload.PublishForumTask;

public class PublishForumTaskClickListener implements View.OnClickListener {
    private final PublishForumTask task;
    private final UploadingTaskAdapter adapter;

    public PublishForumTaskClickListener(UploadingTaskAdapter adapter, PublishForumTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        UploadFileDetailActivity.naveToActivity(adapter.getAdapterContext(), task);
    }
}
