/*
 * Handles tagFeed links by starting TagDetailActivity directly and always returning null.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.TagDetailActivity

class TagFeedHandler : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        return host == "tagFeed"
    }

    override fun createIntent(context: Context, url: String, extras: Bundle?): Intent? {
        var uri = Uri.parse(url)
        var intent = Intent(context, TagDetailActivity::class.java)
        // Both extras get a leading "0". For example, tag_id=12 becomes "012", and an absent
        // parameter becomes "0null".
        intent.putExtra("tag_id", "0" + uri.getQueryParameter("tag_id"))
        intent.putExtra("type", "0" + uri.getQueryParameter("type"))
        context.startActivity(intent)
        return null
    }
}
