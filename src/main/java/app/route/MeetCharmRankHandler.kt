/*
 * Routes meetcharmrank links to DatingCharmListActivity for the logged-in user.
 */
package app.route

import account.UserManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.DatingCharmListActivity
import com.pelmevex.app126437.util.AgreementUtils

class MeetCharmRankHandler : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        return host == "meetcharmrank"
    }

    override fun createIntent(context: Context, url: String, extras: Bundle?): Intent? {
        // Logged-out users are sent to login and receive null instead of an intent.
        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.jumpToLogin(context)
            return null
        }
        val intent = Intent(context, DatingCharmListActivity::class.java)
        // The uid extra is the current user's own uid from UserManager, not a query parameter.
        intent.putExtra("uid", UserManager.getInstance().getUid())
        return intent
    }
}
