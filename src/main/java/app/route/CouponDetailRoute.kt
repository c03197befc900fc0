/*
 * Handles the "coupondetail" host by starting CouponDesActivity with the url's user_coupon_id
 * parsed to an Int under the coupon_id extra. The activity opens even without an id: for example,
 * ?user_coupon_id=12 passes 12, while a url with no such parameter passes null.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.coupon.CouponDesActivity

/**
 * 优惠券详情
 *
 */
class CouponDetailRoute : UrlRouteHandler() {
    override fun createIntent(
        context: Context,
        url: String,
        bundle: Bundle?
    ): Intent? {
        val uri: Uri = Uri.parse(url)
        val couponId = uri.getQueryParameter("user_coupon_id")
        val intent =
            Intent(
                context,
                CouponDesActivity::class.java
            )
        // A non-numeric id is passed on as null, the same as a missing one.
        intent.putExtra("coupon_id", couponId?.toIntOrNull())
        context.startActivity(intent)
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "coupondetail" == host
    }
}
