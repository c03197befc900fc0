/*
 * Turns the "played_games" host into an intent for the cloud game screen, with the "history" extra
 * set to 1, and leaves the caller to start it.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.pangolin.CloudGameActivity

class CloudGameHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val cloudGameIntent = Intent(context, CloudGameActivity::class.java)
        cloudGameIntent.putExtra("history", 1)
        return cloudGameIntent
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "played_games"
    }

}
