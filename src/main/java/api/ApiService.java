package api;

import com.pelmevex.app126437.entity.MeetGiftEntity;
import com.pelmevex.app126437.entity.MeetListEntity;
import com.pelmevex.app126437.entity.MeetRecordEntity;
import com.pelmevex.app126437.entity.home.NameInfoEntity;
import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The site's dating ("meet") paths: the dating name, visit records, gifts, popularity ranking,
 * blocking a user.
 */
public interface ApiService {

    /** The user's dating name and whether it should be changed. */
    @GET("meet/name-info")
    Call<BaseEntity<NameInfoEntity>> getNameInfo();

    /** Visit records: type 0 whom I visited, 1 who visited me. */
    @GET("meet/records")
    Call<BaseEntity<MeetRecordEntity>> getMeetRecords(@Query("type") int type, @Query("page") int page);

    /** The gifts received. */
    @GET("meet/gift-list")
    Call<BaseEntity<MeetGiftEntity>> giftList(@Query("page") int page);

    /** The gifts sent. */
    @GET("meet/gift-log")
    Call<BaseEntity<MeetGiftEntity>> giftLog(@Query("page") int page);

    /** The gift popularity ranking of the user uid: type 0 this week, 1 all time. */
    @GET("meet/rank-list")
    Call<BaseEntity<MeetListEntity>> getMeetRankList(@Query("type") int type, @Query("uid") int uid, @Query("page") int page);

    /** Blocks the user uid: puts uid on the signed-in user's blacklist (the person area's path, type 0 adds). */
    @FormUrlEncoded
    @POST("user/blacklist?type=0")
    Call<BaseEntity<Object>> blockUser(@Field("uid") int uid);
}
