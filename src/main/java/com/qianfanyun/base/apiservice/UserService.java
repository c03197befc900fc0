package com.qianfanyun.base.apiservice;

import com.pelmevex.app126437.entity.UserInfoEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.AuthListEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.FaceAuthResultEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.wangjing.dbhelper.model.UserDataEntity;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The site's user paths: the device token, follow, a user's pages, phone binding, authentications. */
public interface UserService {

    /** The token of this device (before or without login). */
    @GET("user/token")
    Observable<BaseEntity<UserInfoEntity>> getToken(@Query("device_id") String deviceId);

    /** Follows (type 1) or unfollows (type 0) the user uid. */
    @FormUrlEncoded
    @POST("user/follow")
    Call<BaseEntity<String>> followUser(@Field("uid") String uid, @Field("type") int type);

    /** The user uid's relation to fansUid: type 2 removes fansUid from uid's fans. */
    @FormUrlEncoded
    @POST("user/follow")
    Call<BaseEntity<String>> followUser(@Field("uid") String uid, @Field("type") int type, @Field("fans_uid") int fansUid);

    /** The signed-in user's account, with whether a phone is bound. */
    @GET("user/bind-phone")
    Call<BaseEntity<UserDataEntity>> isBindPhone(@Query("type") int type);

    @GET("user/institution-auth")
    Call<BaseEntity<AuthListEntity>> institutionAuthInfo();

    /** A user's home page data. */
    @GET("user/info")
    Call<BaseEntity<CompanyActivityEntity.DataEntity>> userinfo(@Query("uid") String uid);

    /** A user's dating (make friends) profile. */
    @GET("user/jiaoyou-info")
    Call<BaseEntity<MakeFriendsData>> userJiaoyouInfo(@Query("uid") int uid);

    @FormUrlEncoded
    @POST("user/dating-nickname")
    Call<BaseEntity<Object>> updateDatingNickname(@Field("nickname") String nickname);

    /** The result of the face verification (type: what it was for). */
    @GET("user/face-result")
    Call<BaseEntity<FaceAuthResultEntity>> faceResult(@Query("type") int type);

    /** The signed-in user's own data, as login answers it (core3: ErrorTipUtils.refreshUserInfo). */
    @GET("user/my-info")
    Call<BaseEntity<UserDataEntity>> myInfo();
}
