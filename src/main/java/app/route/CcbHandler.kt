/*
 * For the "echuzhou_ccb" host, a logged-in user is handed with their uid to the provider held by
 * CcbProviderHolder, and anyone else is sent to login. No intent is ever returned.
 */
package app.route

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.MyApplication
import com.pelmevex.app126437.util.AgreementUtils
import account.UserManager
import ccb.CcbProviderHolder

class CcbHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (UserManager.getInstance().isLogin) {
            // The SDK is initialised with the application context on every call, before the jump.
            CcbProviderHolder.provider.initSDK(MyApplication.mContext as Application)
            CcbProviderHolder.provider.jumpCcb(context, UserManager.getInstance().uid)
        } else {
            AgreementUtils.jumpToLogin()
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "echuzhou_ccb" == host
    }
}
