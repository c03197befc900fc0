/*
 * Opens the coupon screen for the "mycoupon" host, but only after checking login; guests are sent
 * to login instead.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.coupon.CouponActivity
import com.pelmevex.app126437.util.AgreementUtils
import account.UserManager

class CouponHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (!UserManager.getInstance().isLogin) {
            AgreementUtils.jumpToLogin(context)
            return null
        }
        context.startActivity(Intent(context, CouponActivity::class.java))
        // Both branches return null, since any screen has already been started here.
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "mycoupon" == host
    }
}
