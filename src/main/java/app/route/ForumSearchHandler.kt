/*
 * Routes the "forumsearch" host by the configured searchMode. Mode 2 opens the powerful search
 * screen with the keyword parameter, mode 3 opens the configured searchUrl as a web page, and
 * every other mode goes to the fallback handler.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.powerfusearch.activity.PowerfulSearchActivity
import com.pelmevex.app126437.util.ActivityMelsaNo
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import fallback.FallbackRouteHandler

class ForumSearchHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri: Uri = Uri.parse(url)
        if (BaseSettingUtils.getInstance().searchMode == 2) {
            val intent = Intent(context, PowerfulSearchActivity::class.java)
            intent.putExtra("keyword", uri.getQueryParameter("keyword"))
            context.startActivity(intent)
            return null
        } else if (BaseSettingUtils.getInstance().searchMode == 3) {
            ActivityMelsaNo.openWebPage(context, BaseSettingUtils.getInstance().searchUrl, false)
            return null
        }
        // Only this branch can return an intent; the other two start their screens here and return
        // null.
        return FallbackRouteHandler.instance.createIntent(context, url, bundle)
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "forumsearch" == host
    }
}
