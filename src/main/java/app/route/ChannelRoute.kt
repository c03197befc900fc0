/*
 * Maps the localhome, forum and usercenter hosts to channel cid values. It then re-routes through
 * ActivityMelsaNo.openUrl with a channel URL built on the app_name_pinyin string as scheme, and
 * returns null.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.R
import com.pelmevex.app126437.util.ActivityMelsaNo

class ChannelRoute : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        return when (host) {
            "localhome" -> true
            "forum" -> true
            "usercenter" -> true
            else -> false
        }
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val host = Uri.parse(url).host
        // 各 host 对应的频道 cid
        val params = "?cid=" + when (host) {
            "forum" -> {
                5
            }

            "localhome" -> {
                1
            }

            "usercenter" -> {
                4
            }

            else -> {
                0
            }
        }
        ActivityMelsaNo.openUrl(
            context,
            context.getString(R.string.app_name_pinyin) + "://channel" + params, false
        )
        return null

    }

}
