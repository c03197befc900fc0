/*
 * Handles the yun_info host by returning an Intent for ArticleActivity with the type extra set to
 * TabType.SINGLE_TAB. The URL and bundle are ignored, and no login is required.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.pangolin.ArticleActivity

class YunInfoRoute : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        if (host == "yun_info") return true
        return false
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val intent = Intent(context, ArticleActivity::class.java).also {
            it.putExtra("type", ArticleActivity.TabType.SINGLE_TAB)
        }
        return intent
    }

}
