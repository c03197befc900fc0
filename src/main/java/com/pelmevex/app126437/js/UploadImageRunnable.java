/*
 * Starts a picture or video selection that a page requested, and wires its outcome back to that
 * page. run first drops requests that fail WebAppInterface.isInWhiteList. It then parses the JSON
 * options and opens PictureSelector with editing off. It passes itself to UploadCancelListener and
 * UploadResultListener, which read its fields to answer the page.
 */
package com.pelmevex.app126437.js;

import com.alibaba.fastjson.JSON;
import com.qianfanyun.base.business.photo.PictureSelector;
import com.qianfanyun.base.entity.js.JsUploadOptions;
import com.wangjing.utilslibrary.LogUtils;

class UploadImageRunnable implements Runnable {
    final WebAppInterface webAppInterface;
    final int type;
    final String jsUploadOptions;
    final String jsCallbackName;

    public UploadImageRunnable(WebAppInterface webAppInterface, int type, String jsUploadOptions, String jsCallbackName) {
        this.webAppInterface = webAppInterface;
        this.type = type;
        this.jsUploadOptions = jsUploadOptions;
        this.jsCallbackName = jsCallbackName;
    }

    @Override
    public void run() {
        if (!WebAppInterface.isInWhiteList(webAppInterface)) {
            LogUtils.e("WebAppInterface", "收到 uploadImageOrVideo 当前域名不在白名单中");
            return;
        }
        try {
            LogUtils.e("WebAppInterface", "收到uploadImageOrVideo\ntype==>" + type + "\njsUploadOptions==>" + jsUploadOptions + "\njsCallbackName==>" + jsCallbackName);
            // A malformed options string throws here and is caught below, so the picker never
            // opens and the page gets no reply.
            JsUploadOptions options = JSON.parseObject(jsUploadOptions, JsUploadOptions.class);
            PictureSelector.create().uploadOptions(options).canEdit(false)
                    .cancelListener(new UploadCancelListener(this))
                    .forResult(new UploadResultListener(this, options));
            LogUtils.e("currentThread", Thread.currentThread().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
