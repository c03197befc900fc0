package upload;

import com.qianfanyun.base.entity.photo.FileEntity;

/**
 * The upload of one file of a publishing job. Stopping it leaves an unfinished file (upload
 * state other than 2, done) back in state 0, not uploaded.
 */
public class FileUploadTask {

    private final FileEntity fileEntity;
    private volatile boolean stopped;

    public FileUploadTask(FileEntity fileEntity) {
        this.fileEntity = fileEntity;
    }

    public FileEntity getFileEntity() {
        return fileEntity;
    }

    public void stopUpload() {
        stopped = true;
        if (fileEntity != null && fileEntity.getUploadState() != 2) {
            fileEntity.setUploadState(0);
        }
    }

    public boolean isStopped() {
        return stopped;
    }
}
