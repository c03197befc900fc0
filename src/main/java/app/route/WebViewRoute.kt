/*
 * Handles the webview host, also accepting webview/ with a trailing slash. It hands the parsed URI
 * to AgreementUtils.getWebViewIntent and returns whatever Intent that builds.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.util.AgreementUtils

class WebViewRoute : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        if (host == "webview" || host == "webview/") return true
        return false
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        return AgreementUtils.getWebViewIntent(uri)
    }

}
