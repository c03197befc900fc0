/*
 * Handles the blackList host by starting BlackListActivity directly from the given context and
 * returning null, so the caller has no Intent to launch.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.My.BlackListActivity

class BlackListRoute : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        return host == "blackList"
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        context.startActivity(Intent(context, BlackListActivity::class.java))
        return null
    }

}
