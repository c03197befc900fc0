/*
 * Handles the "paimytopic" host by starting PaiMyTopicActivity with the url's uid as an Int extra.
 * For example, ?uid=42 passes 42, while a missing or empty uid skips the block entirely. Null is
 * returned in every case, because the activity is started here.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.Pai.PaiMyTopicActivity

/**
 * 派我的话题列表
 *
 */
class PaiMyTopicRoute : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri: Uri = Uri.parse(url)
        if (!TextUtils.isEmpty(uri.getQueryParameter("uid"))) {
            val intent: Intent = Intent(context, PaiMyTopicActivity::class.java)
            // uid is passed as an Int. A non-numeric value opens nothing.
            val uid: Int = uri.getQueryParameter("uid")?.toIntOrNull() ?: return null
            intent.putExtra("uid", uid)
            context.startActivity(
                intent
            )
        }

        return null
    }
    override fun canHandle(context: Context, host: String): Boolean {
        return host == "paimytopic"
    }

}
