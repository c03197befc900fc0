/*
 * Turns the "read_novels" host into a plain intent for the novel reading record screen, with no
 * extras, for the caller to start.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.pangolin.NovelReadRecordActivity

class NovelReadRecordHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        return Intent(context, NovelReadRecordActivity::class.java)
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "read_novels" == host//已读小说
    }

}
