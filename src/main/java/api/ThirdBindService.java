package api;

import com.pelmevex.app126437.entity.my.MyAssetBalanceEntity;
import com.pelmevex.app126437.entity.my.MyRewardBalanceEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.wallet.BindThirdEntity;
import com.qianfanyun.base.entity.wallet.MyWalletDetailEntity;
import com.qianfanyun.base.entity.wallet.MyWithdrawalEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The site's wallet paths: the overview, the withdrawal settings and the withdrawal itself, and the balance and
 * reward records.
 */
public interface ThirdBindService {

    @GET("wallet/detail")
    Call<BaseEntity<MyWalletDetailEntity.MyWalletDetailData>> getMyWalletDetail();

    @GET("wallet/withdraw-info")
    Call<BaseEntity<MyWithdrawalEntity.MyWithdrawalData>> getWithdrawalInfo();

    /**
     * key is the pay password in the encrypted form the app sends; type is 4 (WeChat) or 8 (Alipay).
     */
    @FormUrlEncoded
    @POST("wallet/withdraw")
    Call<BaseEntity<String>> withdraw(@Field("amount") float amount, @Field("key") String key, @Field("type") int type,
                                      @Field("account") String account, @Field("name") String name);

    /**
     * type 0 balance, 1 reward gold, 2 gold.
     */
    @GET("wallet/records")
    Call<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>> getAssetRecords(@Query("type") int type, @Query("page") int page);

    @GET("wallet/reward-records")
    Call<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>> getRewardRecords(@Query("type") int type, @Query("page") int page);

    /**
     * Which third-party sign-ins the signed-in account is bound to.
     */
    @GET("user/third-bind-info")
    Call<BaseEntity<BindThirdEntity.BindThirdData>> getBindInfo();

    /**
     * Binds a third-party sign-in (type qq, wechat or sinaweibo) to the signed-in account.
     */
    @FormUrlEncoded
    @POST("user/third-bind")
    Call<BaseEntity<String>> bindThird(@Field("thirdPartyType") String type, @Field("openId") String openId,
                                       @Field("unionId") String unionId, @Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("user/third-unbind")
    Call<BaseEntity<String>> unbindThird(@Field("thirdPartyType") String type);
}
