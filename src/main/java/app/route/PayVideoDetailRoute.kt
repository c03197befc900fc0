/*
 * Handles the videoDetail host by passing the URL's videoId query value, null if absent, to
 * PayContentVideoDetailActivity.naveToActivity. It returns null, so any navigation is left to that
 * call.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.fragment.video.PayContentVideoDetailActivity

class PayVideoDetailRoute : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        if (host == "videoDetail") return true
        return false
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        PayContentVideoDetailActivity.naveToActivity(
            context,
            Uri.parse(url).getQueryParameter("videoId")
        )
        return null
    }

}
