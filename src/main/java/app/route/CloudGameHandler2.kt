/*
 * Routes hot_games links to CloudGameActivity, always putting history 0 and deriving show_type
 * from the type query parameter.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.pangolin.CloudGameActivity

class CloudGameHandler2 : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        return host == "hot_games"
    }

    override fun createIntent(context: Context, url: String, extras: Bundle?): Intent? {
        val intent = Intent(context, CloudGameActivity::class.java)
        intent.putExtra("history", 0)
        val uri = Uri.parse(url)
        var type: String = "0"
        try {
            // A missing type makes getQueryParameter return null, so !! throws and the catch keeps
            // the default "0".
            type = uri.getQueryParameter("type")!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Examples: type=2 gives 2, type=abc gives 0, no type gives 0 through the default, and an
        // empty type= gives 1.
        intent.putExtra("show_type", if (!TextUtils.isEmpty(type)) type.toIntOrNull() ?: 0 else 1)
        return intent
    }
}
