package com.qianfanyun.base.apiservice;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.PraiseResult;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The site's paid-video paths: a video page (the video, then its comments one page at a time from cursors), the
 * viewing experience, liking, and buying a video from the wallet balance.
 */
public interface VideoApiService {

    @GET("video/view")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> view(@Query("id") String videoId, @Query("cursors") String cursors);

    @FormUrlEncoded
    @POST("video/exp")
    Call<BaseEntity<Void>> addExp(@Field("id") int videoId);

    /**
     * type 0 likes the video itself.
     */
    @FormUrlEncoded
    @POST("video/like")
    Call<BaseEntity<PraiseResult>> ping(@Field("type") int type, @Field("id") int videoId);

    @FormUrlEncoded
    @POST("video/buy")
    Call<BaseEntity<String>> buy(@Field("id") int videoId);
}
