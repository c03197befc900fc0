/*
 * Handles the video_list host by returning a bare Intent for PangolinGridVideoActivity; the URL,
 * its query and the bundle are not used.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.pangolin.PangolinGridVideoActivity

class PangolinGridVideoRoute : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        return host == "video_list"
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val intent = Intent(context, PangolinGridVideoActivity::class.java)
        return intent
    }

}
