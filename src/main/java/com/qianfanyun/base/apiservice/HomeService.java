package com.qianfanyun.base.apiservice;

import com.pelmevex.app126437.entity.ChannelModuleEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.InitStartEntity;
import com.qianfanyun.base.entity.TopicAdEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The site's home paths: the start (start ads, init), share words, the home
 * columns' info flows and the special topics' ads. The Observable methods give the answer's data
 * (they are made through RetrofitUtils.createRx, which unwraps the BaseEntity).
 */
public interface HomeService {

    @GET("home/start-ad")
    Observable<List<ModuleItemEntity>> getStartAd();

    @GET("home/init-start")
    Observable<InitStartEntity> getInitStart();

    /** A channel's page: its columns and settings (cid: the channel, colId: the column opened). */
    @GET("home/channel-data")
    Call<BaseEntity<ChannelModuleEntity>> getChannelData(@Query("cid") String cid, @Query("channel_id") int channelId, @Query("col_id") int colId);

    @GET("home/share-words")
    Call<BaseEntity<List<String>>> getShareWords();

    @GET("home/topic-ads")
    Call<BaseEntity<TopicAdEntity>> topicAds(@Query("sid") int sid);

    /** One page of a home column's info flow (cursor: from the last page, "0" for the first). */
    @GET("home/column-data")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getColumData(@Query("tab_id") int tabId, @Query("channel_id") int channelId,
                                                              @Query("page") int page, @Query("cursor") String cursor,
                                                              @Query("keywords") String keyWords, @QueryMap Map<String, Object> params);


    /** The site's expression groups, with each expression's picture url. */
    @GET("home/expressions")
    Call<BaseEntity<List<ExpressionClassification>>> getExpressions();
}
