/*
 * Handles the "paipublish" host by running a login check, a phone-binding check and a risk-limit
 * check before opening the publish flow. A text-only url goes straight to PaiPublishActivity with
 * the url's content. Otherwise an image picker allowing up to nine files opens, and
 * openPublishWithImages starts PaiPublishActivity with the chosen files. Every path returns null,
 * because activities are started here or from the picker's result callback.
 */
package app.route

import account.UserManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.pelmevex.app126437.activity.Pai.PaiPublishActivity
import com.pelmevex.app126437.util.AgreementUtils
import com.qianfanyun.base.QfConstant
import com.qianfanyun.base.business.photo.CameraConfig
import com.qianfanyun.base.business.photo.PictureSelector
import com.qianfanyun.base.entity.photo.FileEntity
import com.qianfanyun.base.util.BindPhoneUtils
import com.qianfanyun.base.util.CameraUtils
import com.qianfanyun.base.util.FaceAuthLimitUtil
import com.wangjing.utilslibrary.AppLaunchUtils
import java.io.Serializable

/**
 * 派发布
 *
 */
class PaiPublishRoute : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri: Uri = Uri.parse(url)
        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.jumpToLogin(context)
            return null
        }
        if(!BindPhoneUtils.checkBindPhone(context, 2)){
            return null
        }
        //风险判断
        if(FaceAuthLimitUtil.isLimited(2)){
            return null
        }
        // Nothing opens unless a current activity exists.
        if (AppLaunchUtils.getCurrentActivity() != null) {

            //长按点击  直接进编辑的
            if (uri.isHierarchical) {
                val isTextOnly = uri.getBooleanQueryParameter("is_text_only", false)
                if(isTextOnly){
                    val intent: Intent = Intent(context, PaiPublishActivity::class.java)
                    intent.putExtra("long_click_publish_text", true)
                    intent.putExtra("content", AgreementUtils.getContent(uri))
                    context.startActivity(intent)

                    return null
                }
            }
            // show_take_photo defaults to true, so the take-photo option is shown unless the url
            // sets it to false.
            val showTakePhoto = uri.getBooleanQueryParameter("show_take_photo", true)
            val ccuseMode = if (CameraUtils.isCameraEnabled(CameraConfig.CAMERA_USE_MODE.PAI)) -1 else 0
            PictureSelector.create()
                .cameraMode(ccuseMode).maxCount(9)
                .onlyImage(false).source(QfConstant.Select.Source.PUBLISH)
                .scene(QfConstant.Select.Scene.PUBLISH)
                .style(QfConstant.Select.Style.DEFAULT)
                .showTakePhoto(showTakePhoto)
                .forResult { selected: List<FileEntity> -> openPublishWithImages(context, uri, selected) }
        }

        return null
    }

    private fun openPublishWithImages(
        context: Context,
        uri: Uri,
        selected: List<FileEntity>
    ) {
        // An empty selection opens nothing.
        if (selected.size > 0) {
            val intent = Intent(context, PaiPublishActivity::class.java)
            intent.putExtra("content", AgreementUtils.getContent(uri))
            intent.putExtra("BEFORESELECTLIST", selected as Serializable)
            context.startActivity(intent)
        }
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "paipublish"
    }

}
