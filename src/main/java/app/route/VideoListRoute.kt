/*
 * Handles the "videoList" host by delegating to PayVideoListActivity.naveToActivity with only the
 * context, then returning null so no intent goes back to the caller.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.PayVideoListActivity

/**
 * 付费视频列表
 *
 */
class VideoListRoute : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        PayVideoListActivity.naveToActivity(context)
        return null
    }
    override fun canHandle(context: Context, host: String): Boolean {
        return host == "videoList"
    }

}
