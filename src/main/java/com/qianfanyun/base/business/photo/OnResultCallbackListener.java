package com.qianfanyun.base.business.photo;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.List;

/** Gets the files picked in the picture picker (see PictureSelector.forResult). */
public interface OnResultCallbackListener {
    void onResult(List<FileEntity> result);
}
