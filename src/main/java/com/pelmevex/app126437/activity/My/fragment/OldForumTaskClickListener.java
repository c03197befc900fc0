/*
 * Opens the upload detail screen for one old-forum task when its row in the uploading list is
 * tapped. It passes the adapter's context and the task to UploadFileDetailActivity.naveToActivity.
 */
package com.pelmevex.app126437.activity.My.fragment;

import android.view.View;

import com.pelmevex.app126437.activity.My.UploadFileDetailActivity;
import com.pelmevex.app126437.entity.forum.OldPublishForumTask;

public class OldForumTaskClickListener implements View.OnClickListener {
    private final OldPublishForumTask task;
    private final UploadingTaskAdapter adapter;

    public OldForumTaskClickListener(UploadingTaskAdapter adapter, OldPublishForumTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        UploadFileDetailActivity.naveToActivity(adapter.getAdapterContext(), task);
    }
}
