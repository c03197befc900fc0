package com.qianfanyun.base.util;

import com.qiniu.android.http.ResponseInfo;
import com.wangjing.utilslibrary.LogUtils;

/** Records why an upload to the site's storage failed (its status, error and request id) in the log. */
public final class UploadErrorHandler {

    private static final UploadErrorHandler INSTANCE = new UploadErrorHandler();

    private UploadErrorHandler() {
    }

    public static UploadErrorHandler getInstance() {
        return INSTANCE;
    }

    public void handleUploadError(ResponseInfo info) {
        if (info == null) {
            return;
        }
        LogUtils.e("UploadError", "status " + info.statusCode + ", error " + info.error + ", reqId " + info.reqId);
    }
}
