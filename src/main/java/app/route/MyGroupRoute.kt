/*
 * Handles the "chatgrouplist" host. A logged-in user gets MyGroupActivity started directly, and
 * anyone else is sent to login. The url and bundle are not read, and null is returned on both
 * paths because any activity is started here.
 */
package app.route

import account.UserManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.Chat.MyGroupActivity
import com.pelmevex.app126437.util.AgreementUtils

/**
 * 我的群聊列表
 *
 */
class MyGroupRoute : UrlRouteHandler() {


    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {

        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.jumpToLogin(context)
        } else {
            context.startActivity(
                Intent(
                    context, MyGroupActivity::class.java
                )
            )
        }
        return null
    }
    override fun canHandle(context: Context, host: String): Boolean {
        return host == "chatgrouplist"
    }


}
