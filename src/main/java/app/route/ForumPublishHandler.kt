/*
 * Decides which publishing screen a "forumpublish" link opens. It requires a logged-in user with a
 * bound phone, then reads fid, is_sort, tid, ext and sid from the query. A positive tid wins and
 * opens the template publisher. Otherwise, a fid picks the classic publisher, the new publisher or
 * a type picker based on is_sort and publishMode, and a missing fid opens the forum page for sid.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.Forum.ForumPublishActivity
import com.pelmevex.app126437.activity.Forum.SelectTypeActivity
import com.pelmevex.app126437.newforum.activity.NewForumPublish2Activity
import com.pelmevex.app126437.util.ActivityMelsaNo
import com.pelmevex.app126437.util.AgreementUtils
import com.qianfanyun.base.util.BindPhoneUtils
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import com.wangjing.utilslibrary.StringUtils
import account.UserManager
import fallback.FallbackRouteHandler

class ForumPublishHandler : UrlRouteHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri: Uri = Uri.parse(url)
        if (!UserManager.getInstance().isLogin) {
            AgreementUtils.jumpToLogin(context)
            return null
        }
        // checkBindPhone is called with 1; a false result stops the route with null.
        if (!BindPhoneUtils.checkBindPhone(context, 1)) return null
        val fid: String? = uri.getQueryParameter("fid")
        // is_sort and tid parse to 0 when missing or not integers; for example, is_sort=abc gives
        // 0 after the caught exception.
        var sortId = 0
        if(!TextUtils.isEmpty(uri.getQueryParameter("is_sort"))) {
            try {
                sortId = (uri.getQueryParameter("is_sort"))?.toInt() ?: 0
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        var templateId = 0
        if(!StringUtils.isEmpty(uri.getQueryParameter("tid"))) {
            try {
                templateId = (uri.getQueryParameter("tid"))?.toInt() ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val ext : String? = try {
            uri.getQueryParameter("ext")
        } catch (e: Exception) {
            ""
        }
        // Like the others, sid falls back to 0, so openForumPage and the new publisher receive 0
        // when it is absent.
        var sid = 0
        if(!StringUtils.isEmpty(uri.getQueryParameter("sid"))) {
           try {
               sid = (uri.getQueryParameter("sid"))?.toInt() ?: 0
           } catch (e: Exception) {
               e.printStackTrace()
           }
        }
        //判断是否走新的模板的路由
         if (templateId>0){
             NewForumPublish2Activity.navToActivityWithTid(context,templateId)
             return null
         }

        if (!TextUtils.isEmpty(fid)) {
            if (sortId == 0) {
                // Only publishMode 0 returns an intent for the caller to start; other modes start
                // screens here or fall through to the fallback handler.
                if (BaseSettingUtils.getInstance().publishMode == 0) {
                    val intent = Intent(context, ForumPublishActivity::class.java)
                    intent.putExtra("fid", fid)
                    return intent
                } else if (BaseSettingUtils.getInstance().publishMode == 1) {
                    // A fid that is not a whole number is left to the fallback.
                    val fidInt = fid!!.toIntOrNull()
                    if (fidInt != null) {
                        NewForumPublish2Activity.navToActivityWithFid(context,fidInt,ext,sid)
                        return null
                    }
                }
                // Reached for a publishMode other than 0 or 1, or for mode 1 with a non-numeric
                // fid.
                return FallbackRouteHandler.instance.createIntent(context, url, bundle)
            } else {
                // Any non-zero is_sort leads here, and the sortid extra is taken from the separate
                // sortid parameter.
                val intent = Intent(context, SelectTypeActivity::class.java)
                intent.putExtra("fid", fid)
                intent.putExtra("sortid", uri.getQueryParameter("sortid"))
                context.startActivity(intent)
                return null
            }
        } else {
            ActivityMelsaNo.openForumPage(context, sid)
            return null
        }
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return "forumpublish" == host
    }
}
