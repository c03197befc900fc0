/*
 * Maps the "novel" host to an intent for NovelActivity without reading the url or bundle,
 * returning the intent instead of starting it here.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.pangolin.NovelActivity

/**
 * 小说
 *
 */
class NovelRoute : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        return Intent(context, NovelActivity::class.java)
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "novel"
    }

}
