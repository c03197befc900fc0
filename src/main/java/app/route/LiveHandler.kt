/*
 * Routes live links to LookLiveActivity with room and live ids from the query. If floating-window
 * playback is already running, it shows a toast and returns null instead.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.live.LookLiveActivity
import com.pelmevex.app126437.service.FloatViewService
import com.pelmevex.app126437.webviewlibrary.SystemWebviewActivity
import com.wangjing.utilslibrary.AppLaunchUtils

class LiveHandler : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        return host == "live"
    }

    override fun createIntent(context: Context, url: String, extras: Bundle?): Intent? {
        val url = Uri.parse(url)
        val liveId = url.getQueryParameter("live_id")
        val roomId = url.getQueryParameter("id")
        if (!FloatViewService.isFloatPlaying) {
            val intent = Intent(context, LookLiveActivity::class.java)
            // roomId comes from the id parameter and may be null, while a missing live_id becomes
            // "-1".
            intent.putExtra("roomId", roomId)
            intent.putExtra("liveId", liveId ?: "-1")
            // isFromLiveList is set only when the foreground activity is a SystemWebviewActivity
            // whose url ends with store-view/live/list.
            if (AppLaunchUtils.getCurrentActivity() is SystemWebviewActivity) {
                if ((AppLaunchUtils.getCurrentActivity() as SystemWebviewActivity).url.endsWith("store-view/live/list")) {
                    intent.putExtra("isFromLiveList", true)
                }
            }
            return intent
        } else {
            Toast.makeText(context, "当前正在悬浮窗播放", Toast.LENGTH_SHORT).show()
        }
        return null
    }
}
