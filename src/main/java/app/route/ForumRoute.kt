/*
 * Handles the allforum host. It logs the call, then returns the Intent that AgreementUtils builds
 * from the URL's pagettitle query parameter, which is null when that parameter is absent.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.util.AgreementUtils
import com.wangjing.utilslibrary.LogUtils

class ForumRoute : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        return when (host) {
            "allforum" -> true
            else -> false
        }
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        LogUtils.e("UtilsUtils", "执行了allforum jumpForum_AllActivity ")
        val title = Uri.parse(url).getQueryParameter("pagettitle")
        return AgreementUtils.getAllForumIntent(title)
    }

}
