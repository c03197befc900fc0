/*
 * Routes meetprofile links to DatingHomeActivity, passing the uid query parameter as user_id.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.DatingHomeActivity

class DatingProfileHandler : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        return host == "meetprofile"
    }

    override fun createIntent(context: Context, url: String, extras: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val uid = uri.getQueryParameter("uid")
        val intent = Intent(context, DatingHomeActivity::class.java)
        // String concatenation turns a missing uid into the text "null", so user_id is never a
        // null extra.
        intent.putExtra("user_id", "" + uid)
        return intent
    }
}
