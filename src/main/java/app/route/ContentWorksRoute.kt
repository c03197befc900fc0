/*
 * Handles the "contentWorks" host by starting PersonArticleActivity with the url's uid query
 * parameter as a string extra. When uid is missing or empty nothing opens. The method returns null
 * either way, since any activity is started here directly.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.My.PersonArticleActivity

/**
 * 内容的作品
 *
 */
class ContentWorksRoute : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent?{
        val uri: Uri = Uri.parse(url)
        if (!TextUtils.isEmpty(uri.getQueryParameter("uid"))) {
            val intent: Intent = Intent(
                context,
                PersonArticleActivity::class.java
            )
            intent.putExtra("uid", uri.getQueryParameter("uid"))
            context.startActivity(
                intent
            )
        }

        return null
    }
    override fun canHandle(context: Context, host: String): Boolean {
        return host == "contentWorks"
    }
}
