/*
 * Routes the "chat" host to a chat screen. A user who is not logged in is sent to login and gets
 * null; otherwise it returns the intent that ChatIntentBuilder builds from the url and bundle.
 */
package app.route

import account.UserManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import chatroute.ChatIntentBuilder
import com.pelmevex.app126437.util.AgreementUtils

/**
 * 打开聊天
 *
 */
class ChatRoute : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.jumpToLogin(context)
            return null
        }
        return ChatIntentBuilder.build(context, url, bundle)
    }
    override fun canHandle(context: Context, host: String): Boolean {
        return host == "chat"
    }

}
