/*
 * Handles the meet_visitor host. Logged-out users are sent to login and get null. Logged-in users
 * get an Intent for DatingFootprintActivity carrying the URL's type query value as the type extra.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.melsano.UrlRouteHandler
import account.UserManager
import com.pelmevex.app126437.activity.My.DatingFootprintActivity
import com.pelmevex.app126437.util.AgreementUtils

class DatingFootprintRoute : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        return host == "meet_visitor"
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val is_login = UserManager.getInstance().isLogin()
        if (!is_login) {
            AgreementUtils.jumpToLogin(context)
            return null
        } else {
            val uri = Uri.parse(url)
            // Null when the URL has no type parameter, so the extra is stored as a null string
            // rather than left out.
            val pagettitle = uri.getQueryParameter("type")
            val intent = Intent(context, DatingFootprintActivity::class.java)
            intent.putExtra("type", pagettitle)
            return intent
        }
    }

}
