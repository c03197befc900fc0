package api;

import com.pelmevex.app126437.entity.MeetRecordEntity;
import com.pelmevex.app126437.entity.home.DataEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The site's paths of the user's meet records.
 */
public interface MeetService {

    /** Deletes the signed-in user's record of the user userId (the visit to that user). */
    @FormUrlEncoded
    @POST("meet/delete-record")
    Call<BaseEntity<Void>> deleteMeetRecord(@Field("user_id") int userId);

    /** One page of the signed-in user's meets: type 0 the users liked, 1 those who liked the user, 2 both. */
    @GET("meet/my-list")
    Call<BaseEntity<MeetRecordEntity>> getMyMeetList(@Query("type") int type, @Query("page") int page);

    /** One page of the make-friends column tab_id: the notice (head) and the users' cards (feed). */
    @GET("meet/column")
    Call<BaseEntity<ModuleDataEntity.DataEntity>> getJiaoyouColumn(@Query("tab_id") int tabId, @Query("page") int page);

    /** The dating home of the user userId: the modules on top (the user's card first) and the page's extra part. */
    @GET("meet/home")
    Call<BaseEntity<DataEntity>> getDatingHome(@Query("user_id") String userId);
}
