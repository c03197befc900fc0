/*
 * Holds one picked file and its upload progress as plain fields with getters and setters; nothing
 * here moves uploadState between its codes or checks that type, path and sizes agree. Local
 * location (path, fileUri, fileName, cropPath), media data (size, width, height, duration,
 * coverImage) and upload data (uploadState, taskId, fileResponse) sit together, so one object
 * follows the file from picking through upload. toString() prints only a short subset.
 */
package com.qianfanyun.base.entity.photo;

import com.qianfanyun.base.entity.common.FileResponse;
import java.io.Serializable;

/**
 * A file picked for a post or upload (picture, video, attachment): where it is (path, fileUri), what it is
 * (type: 0 picture, 2 video, 3 gif, 4 attachment, 7 audio), its size, and its upload (uploadState: 0 waiting,
 * 1 uploading, 2 done, 3 failed; fileResponse: where it went; taskId: the upload task).
 */
public class FileEntity implements Serializable {
    private String path;
    private String fileUri;
    private String fileName;
    private int type;
    /**
     * A long, so sizes beyond Integer.MAX_VALUE fit; it reads 0 when never set.
     */
    private long size;
    private int width;
    private int height;
    /** A video's length in milliseconds. */
    private long duration;
    private String coverImage;
    private String cropPath;
    private boolean fromAttach;
    private String origin_url;
    /**
     * Starts at 0, the waiting code, on each new instance; the other codes are set only through
     * setUploadState.
     */
    private int uploadState;
    private String taskId;
    /**
     * Null until set, and changing uploadState does not clear it, so a file moved back to 0 may
     * still hold an earlier result.
     */
    private FileResponse fileResponse;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileUri() {
        return fileUri;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getCropPath() {
        return cropPath;
    }

    public void setCropPath(String cropPath) {
        this.cropPath = cropPath;
    }

    public boolean isFromAttach() {
        return fromAttach;
    }

    public void setFromAttach(boolean fromAttach) {
        this.fromAttach = fromAttach;
    }

    public String getOrigin_url() {
        return origin_url;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public FileResponse getFileResponse() {
        return fileResponse;
    }

    public void setFileResponse(FileResponse fileResponse) {
        this.fileResponse = fileResponse;
    }

    @Override
    public String toString() {
        // Prints only path, type, size and uploadState, leaving out fileUri, taskId and
        // fileResponse, for example FileEntity{path='/a.jpg', type=0, size=2048, uploadState=2}.
        return "FileEntity{path='" + path + "', type=" + type + ", size=" + size + ", uploadState=" + uploadState + "}";
    }
}
