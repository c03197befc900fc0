/*
 * Handles the "paipublishvideo" host by checking login, phone binding and the risk limit, then
 * taking one of three paths. Network images in the images parameter, or a video url in video, open
 * PaiPublishActivity directly with a PaiNetFileEntity, but only when type is 0. Otherwise a picker
 * opens whose camera mode and file limit depend on type, and publishSelectedFiles routes the
 * chosen files to the pai publish screen or to a forum publish screen. All returns are null,
 * because screens are started here or in the picker callback.
 */
package app.route

import account.UserManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.melsano.UrlRouteHandler
import com.alibaba.fastjson.JSON
import com.pelmevex.app126437.activity.Forum.ForumPublishActivity
import com.pelmevex.app126437.activity.Pai.PaiPublishActivity
import com.pelmevex.app126437.entity.PaiNetFileEntity
import com.pelmevex.app126437.newforum.activity.NewForumPublish2Activity
import com.pelmevex.app126437.util.AgreementUtils
import com.qianfanyun.base.QfConstant
import com.qianfanyun.base.business.photo.CameraConfig
import com.qianfanyun.base.business.photo.PictureSelector
import com.qianfanyun.base.entity.photo.FileEntity
import com.qianfanyun.base.util.BindPhoneUtils
import com.qianfanyun.base.util.CameraUtils
import com.qianfanyun.base.util.FaceAuthLimitUtil
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import com.wangjing.utilslibrary.StringUtils
import java.io.Serializable

/**
 * 派发布视频
 *
 */
class PaiPublishVideoRoute : UrlRouteHandler() {


    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri: Uri = Uri.parse(url)
        if (!UserManager.getInstance().isLogin()) {
            AgreementUtils.jumpToLogin(context)
            return null
        }
        if(!BindPhoneUtils.checkBindPhone(context, 1)){
            return null
        }
        //风险判断
        if(FaceAuthLimitUtil.isLimited(2)){
            return null
        }
        // photo_first defaults to true and album to false; album=true turns the picker's camera
        // off through withCamera(!album).
        val photoFirst = uri.getBooleanQueryParameter("photo_first", true)
        val album = uri.getBooleanQueryParameter("album", false)

        // images is read as a JSON array of strings; a null or empty result moves on to the video
        // check.
        val netImages: List<String>? =
            JSON.parseArray(uri.getQueryParameter("images"), String::class.java)
        val video: String? = uri.getQueryParameter("video")
        if (netImages != null && netImages.size > 0) {
            // Only type 0 opens a screen, so for example ?images=[...]&type=1, or no type at all,
            // returns null without opening anything.
            val type = uri.getQueryParameter("type")?.let { Integer.valueOf(it) }
            if (type != null && type == 0) {
                val intent = Intent(context, PaiPublishActivity::class.java)
                val netFileEntity = PaiNetFileEntity()
                netFileEntity.files = netImages
                // The entity carries the images with type 0, while the video branch below carries
                // the video with type 2.
                netFileEntity.type = 0
                intent.putExtra("content", AgreementUtils.getContent(uri))
                intent.putExtra("NETFILEDATA", netFileEntity)
                context.startActivity(intent)
            }
            return null
        } else if (!StringUtils.isEmpty(video)) {
            val type = uri.getQueryParameter("type")?.let { Integer.valueOf(it) }
            if (type != null && type == 0) {
                val intent = Intent(context, PaiPublishActivity::class.java)
                val netFileEntity = PaiNetFileEntity()
                netFileEntity.video = video
                netFileEntity.type = 2
                intent.putExtra("content", AgreementUtils.getContent(uri))
                intent.putExtra("NETFILEDATA", netFileEntity)
                context.startActivity(intent)
            }
            return null
        }


        // Defaults are camera mode -1 and nine files. Type 0 or no type keeps nine and follows the
        // PAI camera setting; any other type takes the file limit from base settings and follows
        // the FORUM camera setting. The mode becomes 0 when the relevant camera is disabled, so
        // type=3 with the forum camera off gives mode 0 and the configured maximum.
        var ccuseMode = -1
        var maxNumAble = 9
        if (uri.getQueryParameter("type") != null) {
            val type = uri.getQueryParameter("type")?.toInt()
            if (type != null && type == 0) {
                if (!CameraUtils.isCameraEnabled(CameraConfig.CAMERA_USE_MODE.PAI)) {
                    ccuseMode = 0
                }
            } else {
                maxNumAble = BaseSettingUtils.getInstance().getMaxImageCount()
                if (!CameraUtils.isCameraEnabled(CameraConfig.CAMERA_USE_MODE.FORUM)) {
                    ccuseMode = 0
                }
            }
        } else {
            if (!CameraUtils.isCameraEnabled(CameraConfig.CAMERA_USE_MODE.PAI)) {
                ccuseMode = 0
            }
        }
        PictureSelector.create()
            .cameraMode(ccuseMode).maxCount(maxNumAble)
            .withCamera(!album).photoFirst(photoFirst)
            .source(QfConstant.Select.Source.PUBLISH)
            .scene(QfConstant.Select.Scene.PUBLISH)
            .style(QfConstant.Select.Style.DEFAULT).onlyImage(false)
            .forResult { selected: List<FileEntity> -> publishSelectedFiles(selected,uri,context) }
        return null
    }

    /**
     * Routes the picker result. Type 0 opens PaiPublishActivity with the files and content; any
     * other type opens a forum publish screen chosen by getForumPublishType; with no type, the
     * files go to PaiPublishActivity without content.
     */
    private fun publishSelectedFiles(
        selected: List<FileEntity>,
        uri: Uri,
        context: Context
    ) {
        if (uri.getQueryParameter("type") != null) {
            val type = uri.getQueryParameter("type")?.toInt()
            if (type != null && type == 0) {
                //跳转到派发布
                val intent = Intent(context, PaiPublishActivity::class.java)
                intent.putExtra("BEFORESELECTLIST", selected as Serializable)
                intent.putExtra("content", AgreementUtils.getContent(uri))
                context.startActivity(intent)
            } else {
                //跳到发布
                if (BaseSettingUtils.getInstance().getForumPublishType() == 1) {
                    var fid = BaseSettingUtils.getInstance().getDefaultFid()
                    if (!StringUtils.isEmpty(uri.getQueryParameter("fid"))) {
                        // A non-numeric fid keeps the default fid.
                        fid = uri.getQueryParameter("fid")?.toIntOrNull() ?: fid
                    }
                    NewForumPublish2Activity.navToActivityWithFidFromAlbum(context, fid, selected)
                } else {
                    publishToForum(selected,uri,context)
                }
            }
        } else {
            //跳转到派发布
            val intent = Intent(context, PaiPublishActivity::class.java)
            intent.putExtra("BEFORESELECTLIST", selected as Serializable)
            // This branch puts no content extra, unlike the type 0 branch above.
            context.startActivity(intent)
        }
    }

    /**
     * Opens ForumPublishActivity with the selected files under beforeselectlist. The url's fid is
     * passed as the raw string when present; otherwise the default fid from base settings is used.
     * Both branches first apply the risk limit with argument 0 and stop when it reports a limit.
     */
    private fun publishToForum(
        selected: List<FileEntity>,
        uri: Uri,
        context: Context
    ) {
        //跳到发布
        val fid = uri.getQueryParameter("fid")
        if (!StringUtils.isEmpty(fid)) {
            //风险判断
            if(FaceAuthLimitUtil.isLimited(0)){
                return
            }
            val intent = Intent(context, ForumPublishActivity::class.java)
            intent.putExtra("beforeselectlist", selected as Serializable)
            intent.putExtra("fid", fid)
            context.startActivity(intent)
        } else {
            //风险判断
            if(FaceAuthLimitUtil.isLimited(0)){
                return
            }
            val intent = Intent(context, ForumPublishActivity::class.java)
            intent.putExtra("beforeselectlist", selected as Serializable)
            val defaultFid = BaseSettingUtils.getInstance().getDefaultFid()
            intent.putExtra("fid", defaultFid)
            context.startActivity(intent)
        }
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "paipublishvideo"
    }
}
