/*
 * Starts the video detail screen for "smallvideos" links after closing any open instance of it.
 * Query values fill the mode and first_* extras, with defaults when missing. The whole build runs
 * inside a try, so a bad number abandons the route with only a logged stack trace.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.Pai.VideoDetailActivity
import com.wangjing.utilslibrary.AppLaunchUtils

class VideoDetailHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri: Uri = Uri.parse(url)
        try {
            val intent = Intent(context, VideoDetailActivity::class.java)
            // mode defaults to 3, and target_type and relate_id default to 0. A present but
            // non-numeric value throws from toInt, and the catch skips starting the screen; for
            // example, mode=x opens nothing.
            if (!TextUtils.isEmpty(uri.getQueryParameter("mode"))) {
                intent.putExtra("mode", uri.getQueryParameter("mode")?.toInt())
            } else {
                intent.putExtra("mode", 3)
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("target_type"))) {
                intent.putExtra("first_target_type", uri.getQueryParameter("target_type")?.toInt())
            } else {
                intent.putExtra("first_target_type", 0)
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("target_id"))) {
                intent.putExtra("first_target_id", uri.getQueryParameter("target_id"))
            } else {
                intent.putExtra("first_target_id", 0)
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("relate_id"))) {
                intent.putExtra("first_relate_id", uri.getQueryParameter("relate_id")?.toInt())
            } else {
                intent.putExtra("first_relate_id", 0)
            }
            intent.putExtra("mCursor", "0")
            intent.putExtra("SCENARIO", uri.getQueryParameter("scenario"))
            // The existing video detail screen is finished before the new one starts, and the
            // method returns null either way.
            AppLaunchUtils.finishActivity(VideoDetailActivity::class.java)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "smallvideos" == host
    }
}
