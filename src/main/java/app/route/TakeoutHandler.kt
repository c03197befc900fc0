/*
 * Handles tbk-takeout links without returning an intent. It maps the platform query parameter to a
 * numeric type and asks the server whether that platform is authorized. Only when bind is 1 does
 * it fetch a link and open its wechat mini_direct value from the current foreground activity. The
 * two requests are chained asynchronously, and WaiMaiAuthCallback carries the type so the second
 * request uses the same value as the first.
 */
package app.route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.melsano.UrlRouteHandler
import callback.ApiCallback
import com.pelmevex.app126437.entity.WaiMaiAuthorizationEntity
import com.pelmevex.app126437.entity.WaiMaiLinkEntity
import com.pelmevex.app126437.util.ActivityMelsaNo
import com.qianfanyun.base.entity.BaseEntity
import com.wangjing.utilslibrary.AppLaunchUtils
import network.RetrofitManager
import retrofit2.Call
import waimai.WaiMaiApi

/**
 * Description 外卖跳转
 */
class TakeoutHandler : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        return host == "tbk-takeout"
    }

    override fun createIntent(context: Context, url: String, extras: Bundle?): Intent? {
        val url: Uri = Uri.parse(url)
        loadWaiMaiLink(url)
        return null
    }

    fun loadWaiMaiLink(uri: Uri) {
        val platform = uri.getQueryParameter("platform")
        // Mapping: mt gives 1 and elm gives 3. Any other value, including a missing platform,
        // keeps the default 2.
        var type = 2
        if ("mt" == platform) {
            type = 1
        }

        if ("elm" == platform) {
            type = 3
        }

        val callback = WaiMaiAuthCallback(type)
        RetrofitManager.getInstance().create(WaiMaiApi::class.java).authorization(type).enqueue(callback)
    }


    /**
     * Holds the type so the follow-up link call uses it.
     */
    class WaiMaiAuthCallback(val type: Int) : ApiCallback<BaseEntity<WaiMaiAuthorizationEntity>>() {
        override fun onAfter() {
        }

        override fun onFail(call: Call<BaseEntity<WaiMaiAuthorizationEntity>>?, t: Throwable?, httpCode: Int) {
        }

        override fun onOtherRet(response: BaseEntity<WaiMaiAuthorizationEntity>?, ret: Int) {
        }

        override fun onSuc(response: BaseEntity<WaiMaiAuthorizationEntity>?) {
            // Any bind other than 1, or a null data or bind, ends the flow with nothing opened.
            if (response?.data?.bind != null && response.data?.bind == 1) {
                val callback = WaiMaiLinkCallback()
                RetrofitManager.getInstance().create(WaiMaiApi::class.java).link(type).enqueue(callback)
            }
        }

        class WaiMaiLinkCallback : ApiCallback<BaseEntity<WaiMaiLinkEntity>>() {
            override fun onAfter() {
            }

            override fun onFail(call: Call<BaseEntity<WaiMaiLinkEntity>>?, t: Throwable?, httpCode: Int) {
            }

            override fun onOtherRet(response: BaseEntity<WaiMaiLinkEntity>?, ret: Int) {
            }

            override fun onSuc(response: BaseEntity<WaiMaiLinkEntity>?) {
                // mini_direct is null here when data or wechat is absent, and it is passed to
                // openUrl as is.
                ActivityMelsaNo.openUrl(AppLaunchUtils.getCurrentActivity(), response?.data?.wechat?.mini_direct, true)
            }
        }

    }

}
