/*
 * Maps the "tabs_yun_info" host to an intent for the article screen in its multi-tab mode. The
 * intent is returned for the caller to start, not started here.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.pangolin.ArticleActivity

class ArticleHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val articleIntent = Intent(context, ArticleActivity::class.java)
        articleIntent.putExtra("type", ArticleActivity.TabType.MULTI_TAB)
        return articleIntent
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "tabs_yun_info"
    }

}
