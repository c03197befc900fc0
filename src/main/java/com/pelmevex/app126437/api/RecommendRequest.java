package com.pelmevex.app126437.api;

import com.pelmevex.app126437.callback.HttpCallback;
import com.pelmevex.app126437.entity.pai.PaiRecommendEntity;

import network.RetrofitManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Asks the site for the head of the pai page (pai/recommend: banner ads, topics, hot bars) of one
 * page and kind (type); the callback gets the answer (a T, the page's entity) or the failure.
 */
public class RecommendRequest<T> {

    /** The site's path of the pai page's head. */
    interface RecommendService {
        @GET("pai/recommend")
        Call<PaiRecommendEntity> recommend(@Query("page") int page, @Query("type") int type);
    }

    public void requestRecommend(int page, int type, final HttpCallback callback) {
        Call<PaiRecommendEntity> call =
                RetrofitManager.getInstance().create(RecommendService.class).recommend(page, type);
        callback.onBefore(call.request());
        call.enqueue(new Callback<PaiRecommendEntity>() {
            @Override
            public void onResponse(Call<PaiRecommendEntity> c,
                                   Response<PaiRecommendEntity> response) {
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(c.request(), new Exception("HTTP " + response.code()), response.code());
                }
                callback.onAfter();
            }

            @Override
            public void onFailure(Call<PaiRecommendEntity> c, Throwable t) {
                callback.onError(c.request(), t instanceof Exception ? (Exception) t : new Exception(t), 0);
                callback.onAfter();
            }
        });
    }
}
