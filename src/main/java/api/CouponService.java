package api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CouponEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The site's coupon paths: one page of the user's coupons of a type and order status, and deleting some.
 */
public interface CouponService {

    @GET("coupon/list")
    Call<BaseEntity<CouponEntity>> getCouponList(@Query("type") int type, @Query("status") int status, @Query("page") int page);

    /**
     * ids: the coupons' ids joined by commas.
     */
    @FormUrlEncoded
    @POST("coupon/delete")
    Call<BaseEntity<String>> deleteCoupons(@Field("ids") String ids);
}
