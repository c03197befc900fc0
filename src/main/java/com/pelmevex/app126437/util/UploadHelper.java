package com.pelmevex.app126437.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.apiservice.UploadService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.js.JsUploadOptions;
import com.qianfanyun.base.entity.upload.UploadTokenEntity;
import com.qianfanyun.base.util.DefaultBus;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import account.UserManager;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * Uploads the files a web page picked (JS bridge uploadImageOrVideo) to the site's file storage
 * (Qiniu): it asks the site for an upload token, then puts the files one after the other, and hands
 * the page the addresses of the uploaded files (a JSON array, state 1) through a
 * {@link JsUploadEvent} for jsCallbackName and the web view's tag, or the error (state 0) when an
 * upload fails.
 */
public class UploadHelper {

    /** Told whether the upload token was had; after onSuccess the files are being uploaded. */
    public interface Callback {
        void onSuccess();

        void onError(String msg);
    }

    private static UploadManager uploadManager;

    /**
     * @param type           0 pictures, 1 videos
     * @param options        the upload the page asked for (the picker has applied its limits)
     * @param paths          the local paths of the files, in the page's order
     * @param jsCallbackName the page's callback
     * @param tag            the tag of the page's web view
     * @param callback       told whether the token was had
     */
    public static void upload(final int type, final JsUploadOptions options, final List<String> paths,
                              final String jsCallbackName, final String tag, final Callback callback) {
        RetrofitManager.getInstance().create(UploadService.class).getQiniuToken(type)
                .enqueue(new ApiCallback<BaseEntity<UploadTokenEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<UploadTokenEntity> response) {
                        UploadTokenEntity entity = response.getData();
                        if (entity == null || TextUtils.isEmpty(entity.getToken())) {
                            callback.onError("");
                            return;
                        }
                        callback.onSuccess();
                        String prefix = entity.getPrefix() == null ? "" : entity.getPrefix();
                        put(paths, 0, entity.getToken(), prefix, new ArrayList<String>(), jsCallbackName, tag);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<UploadTokenEntity> response, int ret) {
                        callback.onError(response.getText() == null ? "" : response.getText());
                    }

                    @Override
                    public void onFail(Call<BaseEntity<UploadTokenEntity>> call, Throwable t, int httpCode) {
                        callback.onError(String.valueOf(t.getMessage()));
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    /** Puts paths[index] and then the rest; urls holds the addresses of the files put so far. */
    private static void put(final List<String> paths, final int index, final String token, final String prefix,
                            final List<String> urls, final String jsCallbackName, final String tag) {
        if (index >= paths.size()) {
            DefaultBus.post(new JsUploadEvent(jsCallbackName, tag, JSONArray.toJSONString(urls), 1));
            return;
        }
        String path = paths.get(index);
        // yyyyMMdd_uid_millis followed by the file name: the stamp separates repeated uploads of a file.
        final String key = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "_"
                + UserManager.getInstance().getUid() + "_" + System.currentTimeMillis() + new File(path).getName();
        manager().put(path, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String upKey, ResponseInfo info, org.json.JSONObject response) {
                if (info != null && info.isOK()) {
                    urls.add(prefix + key);
                    put(paths, index + 1, token, prefix, urls, jsCallbackName, tag);
                } else {
                    JSONObject error = new JSONObject();
                    error.put("error", "上传失败" + (info == null || info.error == null ? "" : info.error));
                    DefaultBus.post(new JsUploadEvent(jsCallbackName, tag, error.toString(), 0));
                }
            }
        }, null);
    }

    private static synchronized UploadManager manager() {
        if (uploadManager == null) {
            uploadManager = new UploadManager(new Configuration.Builder().connectTimeout(30).responseTimeout(120).build());
        }
        return uploadManager;
    }
}
