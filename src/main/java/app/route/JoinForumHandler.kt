/*
 * Handles joinForum links by starting JoinBoardActivity directly with the uid query parameter.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.My.JoinBoardActivity

class JoinForumHandler : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        return host == "joinForum"
    }

    override fun createIntent(context: Context, url: String, extras: Bundle?): Intent? {
        var uri = Uri.parse(url)
        // A missing or empty uid starts nothing. Either way null is returned, because the launch
        // happens here.
        if (!TextUtils.isEmpty(uri.getQueryParameter("uid"))) {
            var intent = Intent(context, JoinBoardActivity::class.java)
            intent.putExtra("uid", uri.getQueryParameter("uid"))
            context.startActivity(intent)
        }
        return null
    }

}
