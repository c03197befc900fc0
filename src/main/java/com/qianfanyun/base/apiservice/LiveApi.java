package com.qianfanyun.base.apiservice;

import com.pelmevex.app126437.entity.live.LiveBulletEntity;
import com.pelmevex.app126437.entity.live.LiveEntity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The anchor's live: start (or reserve) a live, change it while it runs, refresh the push address, attach goods,
 * end it. Each call is given its path from {@link live.ApiParams}.
 */
public interface LiveApi {

    /**
     * Starts a live now (type 0) or reserves one (type 1, at startTime "yyyy-MM-dd HH:mm:ss"), with its title,
     * cover, notice and where the anchor is.
     */
    @FormUrlEncoded
    @POST
    Call<BaseEntity<LiveEntity>> createLive(@Url String url, @Field("title") String title, @Field("cover") String cover,
                                            @Field("introduce") String introduce, @Field("city") String city,
                                            @Field("address") String address, @Field("longitude") double longitude,
                                            @Field("latitude") double latitude, @Field("type") int type,
                                            @Field("start_time") String startTime, @Field("device_id") String deviceId);

    /** Changes the title, cover and notice of the running live. */
    @FormUrlEncoded
    @POST
    Call<BaseEntity<LiveEntity>> updateLive(@Url String url, @Field("title") String title, @Field("cover") String cover,
                                            @Field("introduce") String introduce);

    /** A new push address for the running live (the old one is about to expire). */
    @GET
    Call<BaseEntity<LiveEntity>> refreshPushStream(@Url String url);

    /** Attaches goods to the live. */
    @FormUrlEncoded
    @POST
    Call<BaseEntity<String>> addGoods(@Url String url, @Field("live_id") int liveId, @Field("goods_ids[]") int[] goodsIds);

    /** Ends the anchor's running live: how many gifts it got (gift_num) and how many lives the anchor has had (live_num). */
    @POST
    Call<BaseEntity<LiveEntity>> closeLive(@Url String url);

    /** A live as a viewer sees it (status: its state, 1 running, 2 ended); the viewer is counted as having watched it. */
    @GET
    Call<BaseEntity<LiveEntity>> liveDetail(@Url String url, @Query("live_id") String liveId);

    /** The barrages of a live sent after playTime (milliseconds into the live), oldest first. */
    @GET
    Call<BaseEntity<List<LiveBulletEntity>>> getBullets(@Url String url, @Query("live_id") String liveId,
                                                        @Query("play_time") long playTime);
}
