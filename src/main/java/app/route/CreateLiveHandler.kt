/*
 * Hands the "create_live" host to the LiveHelper instance to start creating a live session, and
 * returns no intent.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import live.LiveHelper

class CreateLiveHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        LiveHelper.instance.startCreateLive(context)
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "create_live" == host
    }
}
