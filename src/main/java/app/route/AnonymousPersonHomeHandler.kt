/*
 * Routes links whose host is "privacyuser" to the anonymous user home screen. It copies the
 * username, avatar and gender query values into intent extras and starts that screen directly.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.My.AnonymousPersonHomeActivity

class AnonymousPersonHomeHandler : UrlRouteHandler()  {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri: Uri = Uri.parse(url)
        val anonymousHomeIntent = Intent(context, AnonymousPersonHomeActivity::class.java)
        // Concatenating with a string literal makes every extra a String rather than a nullable
        // value.
        anonymousHomeIntent.putExtra("username", "" + uri.getQueryParameter("username"))
        anonymousHomeIntent.putExtra("avatar", "" + uri.getQueryParameter("avatar"))
        anonymousHomeIntent.putExtra("gender", "0" + uri.getQueryParameter("gender"))
        context.startActivity(anonymousHomeIntent)
        // Returns null because the screen has already been started here.
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "privacyuser" == host
    }

}
