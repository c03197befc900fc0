/*
 * Handles "gominiprogram" links. If the current activity is neither MiPushActivity nor
 * StartActivity, the mini program opens at once. Otherwise a true flag under "gominiprogram" and
 * the full URL under "miniprogram" are saved to preferences instead of opening.
 */
package app.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.MiPushActivity
import com.pelmevex.app126437.activity.StartActivity
import com.qianfanyun.base.util.MiniProgramUtils
import com.wangjing.utilslibrary.AppLaunchUtils
import com.wangjing.utilslibrary.LogUtils
import prefs.PreferenceHelper

class MiniProgramHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri: Uri = Uri.parse(url)
        val activity: Activity = AppLaunchUtils.getCurrentActivity()
        if (activity !is MiPushActivity && activity !is StartActivity) {
            //如果在其他页面
            openMiniProgram(uri)

        } else {
            PreferenceHelper.getInstance().putBoolean("gominiprogram", true)
            PreferenceHelper.getInstance().putString("miniprogram", url)
        }
        return null
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "gominiprogram" == host
    }

    //打开小程序
    fun openMiniProgram(uri: Uri) {
        val names = uri.queryParameterNames
        // pid may be null and is passed on to MiniProgramUtils.open as is.
        val pid = uri.getQueryParameter("pid")
        // path is required; a link without one is ignored.
        val path = uri.getQueryParameter("path") ?: return
        val sb = StringBuilder(path)
        LogUtils.d("parseMiniProgram", "path before-->$sb")
        for (name in names) {
            LogUtils.d("parseMiniProgram", "params name:$name")
            if ("pid" != name && "path" != name && "appid" != name) {
                sb.append("&").append(name).append("=").append(uri.getQueryParameter(name))
            }
        }
        LogUtils.d("parseMiniProgram", "pid-->$pid")
        LogUtils.d("parseMiniProgram", "path-->$sb")
        MiniProgramUtils.open(pid, sb.toString())
    }

}
