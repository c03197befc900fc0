package com.qianfan.qfim.qiniu.uploadtoken;

import com.qianfanyun.base.apiservice.UploadService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.upload.UploadTokenEntity;

import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * Asks the site for a token to upload files to its storage (upload/qiniu-token), for the kind of
 * file named first; the token (and the address prefix of the uploaded files) goes to the listener,
 * a refusal or a failure to the fail listener.
 */
public final class QiNiuTokenProvider {

    public static final QiNiuTokenProvider instance = new QiNiuTokenProvider();

    /** The token was had. */
    public interface TokenListener {
        void onToken(UploadTokenEntity token);
    }

    /** No token: the site refused, or the request failed. */
    public interface FailListener {
        void onFail();
    }

    private QiNiuTokenProvider() {
    }

    /** space and position say where the files go (the site keeps one storage for them). */
    public void requestToken(SpaceType space, Position position, TokenMineType[] types,
                             final TokenListener listener, final FailListener failListener) {
        int type = types != null && types.length > 0 ? types[0].getType() : TokenMineType.IMG.getType();
        RetrofitManager.getInstance().create(UploadService.class).getQiniuToken(type)
                .enqueue(new ApiCallback<BaseEntity<UploadTokenEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<UploadTokenEntity> response) {
                        if (response.getData() == null || response.getData().getToken() == null) {
                            fail();
                            return;
                        }
                        if (listener != null) {
                            listener.onToken(response.getData());
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<UploadTokenEntity> response, int ret) {
                        fail();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<UploadTokenEntity>> call, Throwable t, int httpCode) {
                        fail();
                    }

                    @Override
                    public void onAfter() {
                    }

                    private void fail() {
                        if (failListener != null) {
                            failListener.onFail();
                        }
                    }
                });
    }
}
