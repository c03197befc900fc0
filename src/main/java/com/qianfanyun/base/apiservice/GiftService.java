package com.qianfanyun.base.apiservice;

import com.pelmevex.app126437.entity.gift.GiftDialogApiEntity;
import com.pelmevex.app126437.entity.gift.GiftSendResultEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Gifts: the list of the gift panel, and sending one.
 */
public interface GiftService {

    /** The gifts of one kind (0: the common gifts), with what the user has to pay with. */
    @GET("gift/list")
    Call<BaseEntity<GiftDialogApiEntity>> getGiftList(@Query("type") int type);

    /**
     * Sends num of the gift gid to the user toUid, for a thing (type 1 a thread, 2 a pai, 4 the user's page,
     * 5 a live) of the given id; paid from the sender's gold or cash.
     */
    @FormUrlEncoded
    @POST("gift/send")
    Call<BaseEntity<GiftSendResultEntity>> sendGift(@Field("gid") int gid, @Field("num") int num,
                                                    @Field("type") int type, @Field("target_id") int targetId,
                                                    @Field("to_uid") int toUid);
}
