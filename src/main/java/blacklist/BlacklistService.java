package blacklist;

import com.qianfanyun.base.entity.BaseEntity;

import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Puts a user on the current user's blacklist or takes them off it (type "0" adds, "1" removes).
 */
public class BlacklistService {

    /** The site's blacklist path. */
    public interface Api {
        @FormUrlEncoded
        @POST("user/blacklist")
        Call<BaseEntity<Void>> setBlacklist(@Field("type") String type, @Field("uid") String uid);
    }

    public void setBlacklist(String type, String targetId, ApiCallback<BaseEntity<Void>> callback) {
        RetrofitManager.getInstance().create(Api.class).setBlacklist(type, targetId).enqueue(callback);
    }
}
