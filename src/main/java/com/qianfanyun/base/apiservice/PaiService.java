package com.qianfanyun.base.apiservice;

import com.pelmevex.app126437.entity.pai.PaiChatEntity;
import com.pelmevex.app126437.entity.pai.PaiFriendChooseEntity;
import com.pelmevex.app126437.entity.pai.PaiFriendMeetEntity;
import com.pelmevex.app126437.entity.pai.PaiFriendRecommendAdEntity;
import com.pelmevex.app126437.entity.pai.PaiFriendRecommendEntity;
import com.pelmevex.app126437.entity.pai.PaiHiEntity;
import com.pelmevex.app126437.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The site's pai (short posts) and dating paths. */
public interface PaiService {

    /** The 24-hour active users of a tab, as an info flow. */
    @GET("pai/hot-users")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getHotUserList(@Query("page") int page, @Query("tab_id") int tabId);

    /** Likes (isLike 1) or unlikes the pai id. */
    @FormUrlEncoded
    @POST("pai/like")
    Call<BaseEntity<Void>> requestPaiLike(@Field("id") String id, @Field("is_like") int isLike, @Field("position") int position);

    @FormUrlEncoded
    @POST("pai/collect")
    Call<BaseEntity<CollectResponse>> requestPaiCollect(@Field("id") String id);

    @FormUrlEncoded
    @POST("pai/delete")
    Call<BaseEntity<Void>> requestPaiDelete(@Field("id") int id);

    /** Says hi to the user uid with the greeting notifyTextId. */
    @FormUrlEncoded
    @POST("pai/greet")
    Call<BaseEntity<PaiChatEntity.PaiChatData>> sendGreet(@Field("uid") int uid, @Field("notifytext_id") int notifyTextId, @Field("type") int type);

    /** The greetings one may send to the user uid. */
    @GET("pai/hi-list")
    Call<BaseEntity<List<PaiHiEntity.PaiHiData>>> getHiList(@Query("uid") int uid);

    /** A user's choices (photos, moments) in the dating list. */
    @GET("pai/friend-choose")
    Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>> getFriendChooseList(@Query("uid") int uid, @Query("type") int type,
                                                                                    @Query("page") int page, @Query("sort") int sort);

    @GET("pai/friend-recommend-ads")
    Call<BaseEntity<List<PaiFriendRecommendAdEntity.DataBean>>> getFriendRecommendAds();

    /** The dating recommendations: gender 2 women, 1 men. */
    @GET("pai/friend-recommend")
    Call<BaseEntity<List<PaiFriendRecommendEntity.PaiFriendRecommendData>>> getFriendRecommendList(@Query("page") int page,
                                                                                                  @Query("gender") int gender,
                                                                                                  @Query("type") int type);

    /** Comments on the pai or video tid (or answers its comment replyId, 0 for none); type 1: a paid video. */
    @FormUrlEncoded
    @POST("pai/reply")
    Call<BaseEntity<PaiReplyCallBackEntity>> reply(@Field("tid") int tid, @Field("reply_id") int replyId, @Field("content") String content,
                                                  @Field("anonymous") int anonymous, @Field("type") int type);

    // ---- appended by the pai area: the lists that the short-video detail page (NewDetailVideoFragment) and its
    // comment list (VideoCommentListView) show

    /** One page of the comments on the pai tid (type 1: a paid video), newest first. */
    @GET("pai/replies")
    Call<BaseEntity<List<PaiReplyEntity>>> getReplyList(@Query("tid") int tid, @Query("page") int page, @Query("type") int type);

    /** One page of the short-video feed that starts with the pai tid (0: the newest videos). */
    @GET("pai/video-list")
    Call<BaseEntity<List<PaiNewDetailEntity>>> getVideoDetailList(@Query("tid") int tid, @Query("page") int page);

    // ---- appended by the dating area: the meet cards (NewFriendMeetActivity)

    /** One page of meet cards, going on after the card of the user lastUserId (0: from the start). */
    @GET("meet/list")
    Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>> getPaiMeetList(@Query("page") int page, @Query("last_uid") int lastUserId);

    /** One page of another round of meet cards (the users passed before come back). */
    @GET("meet/list-again")
    Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>> getPaiMeetListAgain(@Query("page") int page);
}
