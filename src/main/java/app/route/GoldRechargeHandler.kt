/*
 * For the "gold_recharge" host, logged-in users get the wallet purchase screen and others are sent
 * to login. The method always returns null, since both branches act directly.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.My.wallet.MyWalletPurchaseActivity
import com.pelmevex.app126437.util.AgreementUtils
import account.UserManager

class GoldRechargeHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if(UserManager.getInstance().isLogin){
            context.startActivity(Intent(context,MyWalletPurchaseActivity::class.java))
        }else{
            AgreementUtils.jumpToLogin(context)
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "gold_recharge" == host
    }
}
