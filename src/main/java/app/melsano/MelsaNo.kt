/*
 * Routes a URL string to an Intent by picking the first scheme handler that accepts the URL's
 * scheme. Before dispatch, a hierarchical URL with need_login set sends a logged-out user to login
 * and stops routing.
 */
package app.melsano

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.urlscheme.AppSchemeHandler
import app.urlscheme.DeepLinkSchemeHandler
import app.urlscheme.DefaultSchemeHandler
import app.urlscheme.ExternalSchemeHandler
import app.urlscheme.IntentSchemeHandler
import app.urlscheme.SystemSchemeHandler
import app.urlscheme.TransferSchemeHandler
import app.urlscheme.WebSchemeHandler
import account.UserManager
import com.pelmevex.app126437.util.AgreementUtils

object MelsaNo {
    /**
     * Order matters: find takes the first match, so DefaultSchemeHandler, placed last, only gets
     * schemes that no earlier handler accepts.
     */
    val handlers = arrayListOf<UrlSchemeHandler>(
        WebSchemeHandler(),
        AppSchemeHandler(),
        SystemSchemeHandler(),
        DeepLinkSchemeHandler(),
        ExternalSchemeHandler(),
        IntentSchemeHandler(),
        TransferSchemeHandler(),
        DefaultSchemeHandler()
    )

    /**
     * Returns null for null or empty input, after a login redirect, for a URL with no scheme, or
     * when no handler matches. A whitespace-only URL trims to "" and has no scheme.
     */
    fun route(context: Context, url: String?, bundle: Bundle?): Intent? {
        if (url.isNullOrEmpty()) return null
        val trimmedUrl = url.trim()
        val uri = Uri.parse(trimmedUrl)
        if (uri.isHierarchical) {
            // "need_login" 类型的参数 未登录就跳转登录，不再处理
            val need_login = uri.getBooleanQueryParameter("need_login", false)
            if (need_login && !UserManager.getInstance().isLogin()) {
                AgreementUtils.jumpToLogin(context)
                return null
            }
        }
        val scheme = uri.scheme ?: return null
        val handler = handlers.find {
            it.canHandle(context, scheme)
        }
        return handler?.createIntent(context, trimmedUrl, bundle)
    }

}
