/*
 * Reports a cancelled picture selection back to the page: when the picker calls cancel, it posts a
 * JsUploadEvent with a fixed JSON error message, addressed by the runnable's callback name and the
 * tag from WebAppInterface.tagOf.
 */
package com.pelmevex.app126437.js;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.MyApplication;
import com.qianfanyun.base.business.photo.PictureSelector;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;

class UploadCancelListener implements PictureSelector.CancelListener {

    final UploadImageRunnable uploadImageRunnable;

    public UploadCancelListener(UploadImageRunnable uploadImageRunnable) {
        this.uploadImageRunnable = uploadImageRunnable;
    }

    @Override
    public void cancel() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("error", "用户返回…");
        MyApplication.getBus().post(new JsUploadEvent(uploadImageRunnable.jsCallbackName, WebAppInterface.tagOf(uploadImageRunnable.webAppInterface), jsonObject.toString(), 0));
    }
}
