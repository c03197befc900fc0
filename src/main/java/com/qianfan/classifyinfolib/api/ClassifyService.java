package com.qianfan.classifyinfolib.api;

import com.pelmevex.app126437.classify.entity.ClassifyHomeEntity;
import com.pelmevex.app126437.classify.entity.MyConsumeEntity;
import com.pelmevex.app126437.classify.entity.SearchCategoriesEntity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The site's classified-ads (分类信息) paths.
 */
public interface ClassifyService {

    /** The categories, the areas and the entries of a category (0: all), keyword and area ("" or "全部": all). */
    @GET("classify/home")
    Call<BaseEntity<ClassifyHomeEntity>> getHome(@Query("category_id") int categoryId, @Query("keyword") String keyword,
                                                 @Query("area") String area);

    /** The categories whose entries match the keyword, with how many match. */
    @GET("classify/search")
    Call<BaseEntity<List<SearchCategoriesEntity>>> search(@Query("keyword") String keyword);

    /** Refreshes the signed-in user's entry: it goes back to the top of the list. */
    @FormUrlEncoded
    @POST("classify/refresh")
    Call<BaseEntity<Object>> refresh(@Field("info_id") int infoId);

    /** The signed-in user's consumption list. */
    @GET("classify/consume")
    Call<BaseEntity<MyConsumeEntity.DataBean>> getConsume(@Query("cursor") int cursor);
}
