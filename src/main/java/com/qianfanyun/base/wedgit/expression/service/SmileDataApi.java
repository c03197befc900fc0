package com.qianfanyun.base.wedgit.expression.service;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The site's paths for the user's collected expressions (big stickers sent in chats). */
public interface SmileDataApi {

    /** Whether the signed-in user has collected the expression at that url (status 1) or not (0). */
    @GET("expression/collect-status")
    Call<BaseEntity<ExpressionCollectionState>> collectStatus(@Query("url") String url);

    /** Adds the expression at that url to the signed-in user's collection. */
    @FormUrlEncoded
    @POST("expression/collect")
    Call<BaseEntity<EveryBigSmileExpression>> collect(@Field("url") String url);
}
