package com.pelmevex.app126437.entity.pai;

import com.qianfanyun.base.entity.pai.PaiPublishPageData;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import upload.FileUploadTask;
import upload.UploadTask;

/**
 * A pai being published in the background: its page data and one upload per file. Cancelling it
 * fails it (state 3), so it leaves the uploading list and may be kept as a draft.
 */
public class PaiPublishTask extends UploadTask {

    public PaiPublishPageData uploadData;
    private final List<FileUploadTask> fileUploadTasks = new CopyOnWriteArrayList<>();

    public PaiPublishTask(PaiPublishPageData uploadData) {
        this.uploadData = uploadData;
        if (uploadData != null) {
            for (FileEntity file : uploadData.fileEntityList) {
                fileUploadTasks.add(new FileUploadTask(file));
            }
        }
    }

    public List<FileUploadTask> getFileUploadTasks() {
        return fileUploadTasks;
    }

    public void cancel() {
        setTaskState(STATE_FAILED);
    }
}
