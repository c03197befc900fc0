/*
 * Handles the mymeetgift host behind a login check. Logged-out users are sent to login, and
 * logged-in users have DatingGiftActivity started directly. Both paths return null, so the caller
 * never launches anything itself.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import account.UserManager
import com.pelmevex.app126437.activity.DatingGiftActivity
import com.pelmevex.app126437.util.AgreementUtils

class MyMeetGiftRoute : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        return host == "mymeetgift"
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val is_login = UserManager.getInstance().isLogin()
        if (!is_login) {
            AgreementUtils.jumpToLogin(context)
            return null
        } else {
            val intent = Intent(context, DatingGiftActivity::class.java)
            context.startActivity(intent)
            return null
        }
    }

}
