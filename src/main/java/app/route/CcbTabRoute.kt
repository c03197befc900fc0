/*
 * Handles the ccb_route host. It switches an already-open MainTabActivity to the tab given by the
 * type query parameter, or shows a toast when that activity is not open. It always returns null,
 * since nothing new is launched.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.MainTabActivity
import com.pelmevex.app126437.util.MainTabUtils
import com.wangjing.utilslibrary.AppLaunchUtils

class CcbTabRoute : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        if (host == "ccb_route") return true
        return false
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        // 缺少或无效的 type 时默认为 1
        val type = try {
            uri.getQueryParameter("type")!!.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            1
        }
        val mainActivity = AppLaunchUtils.getActivity(MainTabActivity::class.java)
        if (mainActivity != null) {
            // 主页已打开
            MainTabUtils.switchTab(mainActivity, type)
        } else {
            Toast.makeText(
                AppLaunchUtils.getContext(),
                "暂不支持在此处跳转",
                Toast.LENGTH_SHORT
            ).show()
        }
        return null
    }

}
