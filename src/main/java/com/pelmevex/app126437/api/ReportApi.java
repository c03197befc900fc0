package com.pelmevex.app126437.api;

import com.pelmevex.app126437.callback.HttpCallback;
import com.pelmevex.app126437.entity.SimpleReplyEntity;

import network.RetrofitManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Sends a report (of a post, a reply, a user ...) to the site (forum/report). */
public class ReportApi<T> {

    /** The site's report path. */
    interface ReportService {
        @FormUrlEncoded
        @POST("forum/report")
        Call<SimpleReplyEntity> report(@Field("user_id") int userId, @Field("reason") String reason, @Field("belong_type") int belongType,
                                       @Field("type") int reportType, @Field("belong_id") int belongId, @Field("extend_id") int extendId);
    }

    /**
     * Reports belongId (of kind belongType) by user userId for the given reason; the callback gets
     * the site's answer (a SimpleReplyEntity) or the failure.
     */
    public void report(int userId, String reason, int belongType, int reportType, int belongId, int extendId, final HttpCallback callback) {
        Call<SimpleReplyEntity> call = RetrofitManager.getInstance().create(ReportService.class)
                .report(userId, reason, belongType, reportType, belongId, extendId);
        callback.onBefore(call.request());
        call.enqueue(new Callback<SimpleReplyEntity>() {
            @Override
            public void onResponse(Call<SimpleReplyEntity> c, Response<SimpleReplyEntity> response) {
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(c.request(), new Exception("HTTP " + response.code()), response.code());
                }
                callback.onAfter();
            }

            @Override
            public void onFailure(Call<SimpleReplyEntity> c, Throwable t) {
                callback.onError(c.request(), t instanceof Exception ? (Exception) t : new Exception(t), 0);
                callback.onAfter();
            }
        });
    }
}
