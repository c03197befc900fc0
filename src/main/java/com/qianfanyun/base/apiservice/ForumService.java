package com.qianfanyun.base.apiservice;

import com.pelmevex.app126437.entity.forum.ResultSubForumEntity;
import com.qianfanyun.base.entity.AiDeclarationItem;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.common.FileResponse;
import com.qianfanyun.base.entity.forum.CheckAnonymous;
import com.qianfanyun.base.entity.forum.PostData;
import com.qianfanyun.base.entity.forum.TaskReplyInfoEntity;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumPublishResultData;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.my.CollectResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The site's forum paths: thread detail, like, collect, delete, plate pages, plate follow and
 * publishing. The Observable methods give the answer's data, not the BaseEntity.
 */
public interface ForumService {

    /** The publish page of a saved post (draft or edit): by its thread id (tid), or by publish id. */
    @GET("forum/publish-info")
    Observable<PublishForumPageData> publishInfoRx(@Query("type") int type, @Query("tid") int tid);

    @GET("forum/publish-info")
    Observable<PublishForumPageData> publishInfoRx(@Query("publish_id") int publishId);

    /** The publish settings of the plate fid (sid: its sub-plate; type: thread type). */
    @GET("forum/publish-init")
    Observable<PublishInitConfig> publishInitRx(@Query("fid") int fid, @Query("sid") int sid, @Query("type") int type);

    /** Publishes a post. */
    @POST("forum/publish")
    Call<BaseEntity<ForumPublishResultData>> addForum(@Body PublishForumPageData data);

    /** A thread's detail page content. */
    @GET("forum/thread-detail")
    Call<BaseEntity<PostData>> getWebString(@QueryMap Map<String, String> params, @Query("tid") String tid, @Query("page") int page,
                                            @Query("order") int order, @Query("author_only") int authorOnly, @Query("page_size") int pageSize,
                                            @Query("request_flag") int requestFlag, @Query("pid") String pid, @Query("click") int click);

    @GET("forum/check-anonymous")
    Call<BaseEntity<CheckAnonymous>> getHasOpenAnonymous(@QueryMap Map<String, Object> params);

    /** Likes (isPing 1) or unlikes a thread or a comment (type). */
    @FormUrlEncoded
    @POST("forum/ping")
    Call<BaseEntity<ThumbsUpEntity>> requestPingForum(@Field("is_ping") int isPing, @Field("author_uid") String authorUid,
                                                     @Field("tid") String tid, @Field("content") String content, @Field("type") int type);

    /** Collects or uncollects the thread id of plate fid (the answer says which). */
    @FormUrlEncoded
    @POST("forum/collect-thread")
    Call<BaseEntity<CollectResponse>> requestCollectThreadNew(@Field("tid") int tid, @Field("fid") int fid);

    /** Collects (isFavor 1) or uncollects a thread. */
    @FormUrlEncoded
    @POST("forum/collect-thread")
    Call<BaseEntity<CollectResponse>> requestCollectThread(@Field("tid") int tid, @Field("is_favor") int isFavor);

    @FormUrlEncoded
    @POST("forum/delete-thread")
    Call<BaseEntity<Void>> deleteMyThread(@Field("tid") String tid, @Field("fid") String fid);

    /** Follows (isFavor 1) or unfollows the plate fid. */
    @FormUrlEncoded
    @POST("forum/favor-forum")
    Call<BaseEntity<Void>> getFAVER_FORUM(@Field("fid") String fid, @Field("is_favor") int isFavor);

    /** The groups that the boards are listed under. */
    @GET("forum/board-groups")
    Call<BaseEntity<List<String>>> getForumGroups();

    /** The boards of a group (null: any), or those the user follower follows (null: anyone's). */
    @GET("forum/board-list")
    Call<BaseEntity<List<ResultSubForumEntity.SubForumEntity>>> getForumList(@Query("group") String group, @Query("follower") String follower);

    /** A plate's page: head, tabs and the threads of a type and sort. */
    @GET("forum/plate-index")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getForumPlateIndex(@Query("page") int page, @Query("type_id") int typeId,
                                                                    @Query("fid") String fid, @Query("tab_id") int tabId,
                                                                    @Query("sort_id") int sortId, @Query("cursor") String cursor);

    /** Replies to the thread tid (or to its reply replyId; "0" for the thread itself). */
    @FormUrlEncoded
    @POST("forum/reply")
    Call<BaseEntity<ReplyResult>> replyThread(@Field("fid") int fid, @Field("tid") String tid, @Field("reply_id") String replyId,
                                              @Field("content") String content, @Field("anonymous") int anonymous);

    /** What the site answers to a reply: the new reply's id and how it shows its author. */
    class ReplyResult {
        public String pid;
        public String reply_username;
        public String reply_avatar;
        public TaskReplyInfoEntity task_reply_info;
    }

    /**
     * Uploads a file of a post (type: 0 picture, 2 video, 4 other) to the site's storage, its
     * content in base64; the answer names it (host + name) and gives a picture's size.
     */
    @FormUrlEncoded
    @POST("forum/upload-file")
    Call<BaseEntity<FileResponse>> uploadFile(@Field("file_name") String fileName, @Field("type") int type, @Field("data") String base64Data);

    /** The declarations an author may put on a post (type 1: one of them; 2: any of them). */
    @GET("forum/declarations")
    Call<BaseEntity<List<AiDeclarationItem>>> getDeclarations();
}
