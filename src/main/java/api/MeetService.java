package api;

import com.qianfanyun.base.entity.BaseEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The site's paths of the user's meet records.
 */
public interface MeetService {

    /** Deletes the signed-in user's record of the user userId (the visit to that user). */
    @FormUrlEncoded
    @POST("meet/delete-record")
    Call<BaseEntity<Void>> deleteMeetRecord(@Field("user_id") int userId);
}
