/*
 * Maps the "collect_video" host to an intent for UserCollectVideoActivity without reading the url
 * or bundle, returning the intent rather than starting the activity here.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.pangolin.UserCollectVideoActivity

/**
 * 收藏的视频
 *
 */
class CollectVideoRoute : UrlRouteHandler() {


    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        return Intent(context, UserCollectVideoActivity::class.java)
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "collect_video"
    }

}
