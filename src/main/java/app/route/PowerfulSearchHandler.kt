/*
 * For the "powerfulsearch" host, searchMode 1 opens the forum search screen and 3 opens searchUrl
 * as a web page. Any other mode defers to the fallback handler, whose result is returned.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.Forum.ForumSearchActivity
import com.pelmevex.app126437.util.ActivityMelsaNo
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import fallback.FallbackRouteHandler

class PowerfulSearchHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (BaseSettingUtils.getInstance().searchMode == 1) {
            context.startActivity(Intent(context, ForumSearchActivity::class.java))
            return null
        } else if (BaseSettingUtils.getInstance().searchMode == 3) {
            ActivityMelsaNo.openWebPage(context, BaseSettingUtils.getInstance().searchUrl, false)
            return null
        }
        return FallbackRouteHandler.instance.createIntent(context, url, bundle)
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "powerfulsearch" == host
    }
}
