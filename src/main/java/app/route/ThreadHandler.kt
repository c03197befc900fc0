/*
 * Routes thread links to a post page chosen by AppConfig.useNewThreadPage.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.basefunction.BaseFunctionPostActivity
import com.pelmevex.app126437.util.AgreementUtils
import com.wangjing.utilslibrary.LogUtils
import config.AppConfig

class ThreadHandler : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        return host == "thread"
    }

    override fun createIntent(context: Context, url: String, extras: Bundle?): Intent? {
        var uri = Uri.parse(url)
        var intent: Intent
        if (AppConfig.useNewThreadPage) {
            intent = Intent(context, BaseFunctionPostActivity::class.java)
            // The new page gets only tid, as a String that reads "null" when tid is missing.
            intent.putExtra("tid", "" + uri.getQueryParameter("tid"))
        } else {
            LogUtils.e("UtilsUtils", "执行了thread")
            // The older path hands tid, replyid and toComment to AgreementUtils.getThreadIntent,
            // each possibly null, and returns whatever intent it builds.
            intent = AgreementUtils.getThreadIntent(uri.getQueryParameter("tid"), uri.getQueryParameter("replyid"), uri.getQueryParameter("toComment"))
        }
        return intent
    }
}
