/*
 * Handles the myencounter host. Logged-out users go to login and null is returned. Logged-in users
 * get an Intent for MyMeetActivity, with the URL's type query value, possibly null, as the type
 * extra for the caller to launch.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.melsano.UrlRouteHandler
import account.UserManager
import com.pelmevex.app126437.activity.My.MyMeetActivity
import com.pelmevex.app126437.util.AgreementUtils

class MyMeetRoute : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        return host == "myencounter"
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val is_login = UserManager.getInstance().isLogin()
        if (!is_login) {
            AgreementUtils.jumpToLogin(context)
            return null
        } else {
            val uri = Uri.parse(url)
            val pagettitle = uri.getQueryParameter("type")
            val intent = Intent(context, MyMeetActivity::class.java)
            intent.putExtra("type", pagettitle)
            return intent
        }
    }

}
