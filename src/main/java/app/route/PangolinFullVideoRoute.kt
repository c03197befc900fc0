/*
 * Handles the mini_video host by returning a bare Intent for PangolinFullVideoActivity; the URL,
 * its query and the bundle are not used.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.pangolin.PangolinFullVideoActivity

class PangolinFullVideoRoute : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        return host == "mini_video"
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val intent = Intent(context, PangolinFullVideoActivity::class.java)
        return intent
    }

}
