/*
 * Receives UploadHelper's outcome for an upload started by UploadResultListener. onSuccess does
 * nothing. onError posts a JsUploadEvent whose JSON error is a fixed prefix followed by msg,
 * addressed by the original runnable's callback name and tag.
 */
package com.pelmevex.app126437.js;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.MyApplication;
import com.pelmevex.app126437.util.UploadHelper;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;

class UploadTokenCallback implements UploadHelper.Callback {

    final UploadResultListener uploadResultListener;

    public UploadTokenCallback(UploadResultListener uploadResultListener) {
        this.uploadResultListener = uploadResultListener;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(String msg) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("error", "获取七牛token失败" + msg);
        MyApplication.getBus().post(new JsUploadEvent(uploadResultListener.uploadImageRunnable.jsCallbackName, WebAppInterface.tagOf(uploadResultListener.uploadImageRunnable.webAppInterface), jsonObject.toString(), 0));
    }
}
