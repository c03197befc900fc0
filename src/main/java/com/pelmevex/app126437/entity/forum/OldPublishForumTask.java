package com.pelmevex.app126437.entity.forum;

import com.pelmevex.app126437.newforum.entity.NewAddImgTextEntity;
import com.pelmevex.app126437.newforum.entity.OldPublishForumPageData;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import upload.FileUploadTask;
import upload.UploadTask;

/**
 * A post of the old editor being published in the background: its page data and one upload per
 * file of its blocks. Cancelling it fails it (state 3), so it leaves the uploading list and may be
 * kept as a draft.
 */
public class OldPublishForumTask extends UploadTask {

    public OldPublishForumPageData pageData;
    private final List<FileUploadTask> fileUploadTasks = new CopyOnWriteArrayList<>();

    public OldPublishForumTask(OldPublishForumPageData pageData) {
        this.pageData = pageData;
        if (pageData != null) {
            for (NewAddImgTextEntity block : pageData.mAddList) {
                for (FileEntity file : block.getImagePath()) {
                    fileUploadTasks.add(new FileUploadTask(file));
                }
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
