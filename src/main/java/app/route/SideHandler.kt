/*
 * Reads the sid, reply_id, scenario, pagettitle and toComment query values from a "side" link. It
 * returns whatever intent AgreementUtils.openSidePage builds from them.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.util.AgreementUtils
import com.wangjing.utilslibrary.LogUtils

class SideHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri: Uri = Uri.parse(url)
        LogUtils.e("UtilsUtils", "执行了thread")
        val queryParameter: String? = uri.getQueryParameter("sid")
        val reply_id:String? =uri.getQueryParameter("reply_id")
        val queryParameterNames = uri.queryParameterNames
        // isNotification is true whenever a scenario parameter name is present, even with an empty
        // value. For example, "?scenario=" gives true, while a link without the scenario key gives
        // false.
        val isNotification =
            queryParameterNames.size > 0 && queryParameterNames.contains("scenario")
        var scenario: String? = uri.getQueryParameter("scenario")
        val pageTitle = uri.getQueryParameter("pagettitle")
        val toComment = uri.getQueryParameter("toComment")
        return AgreementUtils.openSidePage(queryParameter, reply_id,scenario, isNotification, pageTitle,toComment)
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "side" == host
    }
}
