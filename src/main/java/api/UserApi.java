package api;

import com.pelmevex.app126437.entity.login.v5_0.BindInfoEntity;
import com.pelmevex.app126437.entity.login.v5_0.ImgVerifyCodeEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The site's sign-in paths: password, SMS and third-party login, registration, verification
 * codes, the chat account. The forms are the callers' maps, sent as JSON bodies (a value the caller
 * leaves null, such as the image code when none is asked for, is left out); a login answers the user
 * (with token).
 */
public interface UserApi {

    /** Signs in with name (or phone) and password. */
    @POST("user/login")
    Call<BaseEntity<UserDataEntity>> login(@Body Map<String, Object> params);

    /** Signs in with the phone and the SMS code sent to it. */
    @POST("user/login-sms")
    Call<BaseEntity<UserDataEntity>> loginBySms(@Body Map<String, Object> params);

    /** Signs in with a third-party account (ret 1008: not registered yet). */
    @POST("user/third-login")
    Call<BaseEntity<UserDataEntity>> thirdLogin(@Body Map<String, Object> params);

    /** Registers a new user for a third-party account. */
    @POST("user/third-register")
    Call<BaseEntity<UserDataEntity>> thirdLoginRegister(@Body Map<String, Object> params);

    @POST("user/register")
    Call<BaseEntity<UserDataEntity>> register(@Body Map<String, Object> params);

    /** Sends an SMS code to a phone (for login or binding). */
    @POST("user/send-sms-code")
    Call<BaseEntity<String>> sendSmsCode(@Body Map<String, Object> params);

    /** Sends the SMS code of a registration. */
    @POST("user/send-verify-code")
    Call<BaseEntity<String>> sendRegisterCode(@Body Map<String, Object> params);

    @POST("user/verify-sms-code")
    Call<BaseEntity<String>> verifySmsCode(@Body Map<String, Object> params);

    /** Whether an image code is needed, and the image. */
    @GET("user/image-verify-code")
    Call<BaseEntity<ImgVerifyCodeEntity>> getImageVerifyCode(@QueryMap Map<String, Object> params);

    /** Which third-party accounts are bound to the user. */
    @GET("user/bind-info")
    Call<BaseEntity<BindInfoEntity>> getBindInfo(@QueryMap Map<String, Object> params);

    /** The chat (IM) account of the user uid (im_account, im_password). */
    @GET("user/im-account")
    Call<BaseEntity<UserDataEntity>> getImAccount(@Query("uid") int uid);

    /** Records that the user uid opened the app signed in. */
    @FormUrlEncoded
    @POST("user/app-login")
    Call<BaseEntity<String>> appLogin(@Field("uid") String uid);
}
