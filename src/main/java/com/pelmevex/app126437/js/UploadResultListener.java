/*
 * Turns the files chosen in the picker into an upload. onResult collects each FileEntity path in
 * order and passes the paths, with the type and options kept from UploadImageRunnable, to
 * UploadHelper.upload along with an UploadTokenCallback.
 */
package com.pelmevex.app126437.js;

import com.pelmevex.app126437.util.UploadHelper;
import com.qianfanyun.base.business.photo.OnResultCallbackListener;
import com.qianfanyun.base.entity.js.JsUploadOptions;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.ArrayList;
import java.util.List;

class UploadResultListener implements OnResultCallbackListener {

    final UploadImageRunnable uploadImageRunnable;
    final JsUploadOptions options;

    public UploadResultListener(UploadImageRunnable uploadImageRunnable, JsUploadOptions options) {
        this.uploadImageRunnable = uploadImageRunnable;
        this.options = options;
    }

    @Override
    public void onResult(List<FileEntity> result) {
        // An empty selection uploads nothing and sends no reply to the page.
        if (result.size() > 0) {
            List<String> tempPathList = new ArrayList<>();
            for (FileEntity FileEntity : result) {
                tempPathList.add(FileEntity.getPath());
            }
            UploadHelper.upload(uploadImageRunnable.type, options, tempPathList, uploadImageRunnable.jsCallbackName, WebAppInterface.tagOf(uploadImageRunnable.webAppInterface), new UploadTokenCallback(this));
        }
    }
}
