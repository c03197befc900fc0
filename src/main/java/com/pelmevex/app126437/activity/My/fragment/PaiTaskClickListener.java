/*
 * Opens the upload detail screen for one Pai task when its row is tapped. It passes the adapter's
 * context and the task to UploadFileDetailActivity.naveToActivity.
 */
package com.pelmevex.app126437.activity.My.fragment;

import android.view.View;

import com.pelmevex.app126437.activity.My.UploadFileDetailActivity;
import com.pelmevex.app126437.entity.pai.PaiPublishTask;

public class PaiTaskClickListener implements View.OnClickListener {
    private final PaiPublishTask task;
    private final UploadingTaskAdapter adapter;

    public PaiTaskClickListener(UploadingTaskAdapter adapter, PaiPublishTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        UploadFileDetailActivity.naveToActivity(adapter.getAdapterContext(), task);
    }
}
