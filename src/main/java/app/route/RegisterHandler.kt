/*
 * The "register" host only calls AgreementUtils.startRegisterActivity with the given context and
 * returns null, so no intent reaches the caller.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.util.AgreementUtils

class RegisterHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        AgreementUtils.startRegisterActivity(context)
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "register" == host
    }
}
