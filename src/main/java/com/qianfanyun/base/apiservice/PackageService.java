package com.qianfanyun.base.apiservice;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The site's red-packet paths: the user's records of a type (1 received, 2 sent), and sending a packet paid from
 * the wallet balance.
 */
public interface PackageService {

    @GET("packet/records")
    Call<BaseEntity<RedPacketShareEntity.DataBean>> getRedPacketRecord(@Query("type") int type, @Query("page") int page);

    /**
     * target_type is SendPacketEntity.RedPacketTargetType's index; amount is the total in yuan, shared by num.
     */
    @FormUrlEncoded
    @POST("packet/send")
    Call<BaseEntity<String>> sendRedPacket(@Field("target_type") int targetType, @Field("target_id") int targetId,
                                           @Field("amount") String amount, @Field("num") int num, @Field("msg") String msg);
}
