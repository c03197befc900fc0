/*
 * Handles the ccb host. For a logged-in user, the URL gets a uid query parameter and is passed to
 * TransferSchemeHandler; otherwise login opens and null is returned.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import app.urlscheme.TransferSchemeHandler
import account.UserManager
import com.pelmevex.app126437.util.AgreementUtils

class CcbRoute : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        if (host == "ccb") return true
        return false
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        return if (UserManager.getInstance().isLogin()) {
            // 附带当前用户 uid 后转交处理
            val url = url + (if (url.contains("?")) "&" else "?") + "uid=${UserManager.getInstance().getUid()}"
            TransferSchemeHandler.instance.createIntent(context, url, bundle)
        } else {
            AgreementUtils.jumpToLogin(context)
            null
        }
    }

}
