/*
 * Handles user_face_authentication links by checking login, then asking the server for the face
 * authentication result and choosing a screen from it. createIntent never returns an intent. The
 * navigation happens later in FaceAuthCallback.onSuc, which keeps the context it was given and
 * starts activities from it once the response arrives.
 */
package app.route

import account.UserManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import callback.ApiCallback
import com.pelmevex.app126437.activity.My.identification.IdentificationInfoActivity
import com.pelmevex.app126437.activity.My.identification.VerifiedResultActivity
import com.pelmevex.app126437.wedgit.dialog.ConfirmDialog
import com.pelmevex.app126437.util.AgreementUtils
import com.pelmevex.app126437.R
import com.qianfanyun.base.apiservice.UserService
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.my.FaceAuthResultEntity
import com.wangjing.utilslibrary.AppLaunchUtils
import network.RetrofitManager
import retrofit2.Call

class FaceAuthHandler : UrlRouteHandler() {
    override fun canHandle(context: Context, host: String): Boolean {
        return host == "user_face_authentication"
    }

    override fun createIntent(context: Context, url: String, extras: Bundle?): Intent? {
        // Logged-out users are sent to login and nothing is requested.
        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.jumpToLogin(context)
            return null
        }

        // The request is asynchronous, so null is returned before any result is known.
        RetrofitManager.getInstance().create(UserService::class.java).faceResult(0).enqueue(FaceAuthCallback(context))

        return null
    }


    class FaceAuthCallback(val context: Context) : ApiCallback<BaseEntity<FaceAuthResultEntity>>() {
        override fun onAfter() {
        }

        override fun onFail(call: Call<BaseEntity<FaceAuthResultEntity>>?, t: Throwable?, httpCode: Int) {
        }

        override fun onOtherRet(response: BaseEntity<FaceAuthResultEntity>?, ret: Int) {
        }

        override fun onSuc(response: BaseEntity<FaceAuthResultEntity>?) {

            // Status -1 opens IdentificationInfoActivity.
            if (response?.data?.status != null && response.data?.status == -1) {
                context.startActivity(Intent(context, IdentificationInfoActivity::class.java))
                return
            }

            if (response?.data?.status != null && response.data?.status == 1) {
                // Status 1 shows a confirm dialog on the current foreground activity rather than
                // on the stored context, and its only button dismisses it.
                val dialog = ConfirmDialog.newInstance(AppLaunchUtils.getCurrentActivity())
                dialog.withTitle("提醒")
                    .withContent("您的身份信息已在当地相关网站提交，并审核通过。文明上网，遵守网络道德规范。")
                    .withConfirmText("好的")
                    .withConfirmTextColor(context.resources.getColor(R.color.color_4B8DFF))
                    .withConfirmClickListener { dialog.dismiss() }
                dialog.show()
                return
            }
            // Any other status falls through to VerifiedResultActivity, and so does a response
            // whose data or status is null.
            context.startActivity(Intent(context, VerifiedResultActivity::class.java))
        }
    }
}
