/*
 * Serves the "encounter", "friend" and "myencounter" hosts.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.R
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import fallback.FallbackRouteHandler

class EncounterHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        // When encounterMode equals 1, a long toast with the is_enterprise_message string is shown
        // and the link goes no further. Any other mode passes the whole URL to the fallback
        // handler and returns its result.
        if (BaseSettingUtils.getInstance().encounterMode == 1) {
            Toast.makeText(
                context,
                context.resources.getString(R.string.is_enterprise_message),
                Toast.LENGTH_LONG
            ).show()
            return null
        }
        return FallbackRouteHandler.instance.createIntent(context, url, bundle)
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "encounter" == host || "friend" == host || "myencounter" == host
    }
}
