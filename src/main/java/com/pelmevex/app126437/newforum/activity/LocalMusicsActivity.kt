/*
 * Lists local songs for picking, hands the chosen SongEntity to ChooseMusicActivity's callback and
 * to ChooseResultHelper, then closes both screens. When the forum publish config is loaded, the
 * song is uploaded to Qiniu first. A token is requested for the static position, the file is put
 * under a generated .mp3 key, and the returned name is joined to the config's prefix to form
 * fileUrl. Without that config the song goes back unchanged, with no upload.
 */
package com.pelmevex.app126437.newforum.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmevex.app126437.databinding.ActivityLocalMusicsBinding
import com.pelmevex.app126437.newforum.adapter.ChooseMusicAdapter
import com.pelmevex.app126437.newforum.utils.ForumPublishDataManager
import com.qianfan.qfim.qiniu.uploadtoken.Position
import com.qianfan.qfim.qiniu.uploadtoken.QiNiuTokenProvider
import com.qianfan.qfim.qiniu.uploadtoken.SpaceType
import com.qianfan.qfim.qiniu.uploadtoken.TokenMineType
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.util.UploadErrorHandler
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.wangjing.dbhelper.model.SongEntity
import com.wangjing.utilslibrary.AppLaunchUtils
import com.wangjing.utilslibrary.ThreadUtils
import account.UserManager
import chooseresult.ChooseResultHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class LocalMusicsActivity: BaseActivity() {
    companion object Instance{
        /**
         * Shared by every instance. It keeps the last value passed to navToActivity, or FORUM if
         * none was passed, and is read only when an upload token is requested.
         */
        var position : Position= Position.FORUM
        @JvmStatic
        fun navToActivity(
            context: Context,
            position: Position
        ){
            context.startActivity(Intent(context,LocalMusicsActivity::class.java))
            // Set after startActivity. The new screen reads it only later, inside uploadMusic.
            this.position = position
        }
    }
    private lateinit var adapter:ChooseMusicAdapter
    override fun setAppTheme() {

    }

    /**
     * Inflated on first access, which also runs initExtraViews and setContentView. The first touch
     * of recyclerView in initView therefore builds the screen.
     */
    private val viewBinding by lazy { ActivityLocalMusicsBinding.inflate(layoutInflater).also {
        initExtraViews()
        setContentView(it.root)
    } }

    private fun initListeners(){
        viewBinding.back.setOnClickListener {
            onBackPressed()
        }

    }

    private fun initView() {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        adapter = ChooseMusicAdapter(mContext)
        viewBinding.recyclerView.adapter = adapter
        adapter.updateLocalSongs()
        adapter.setMusicLisener(object : ChooseMusicAdapter.MusicChoosedListener {
            override fun musicChoose(song: SongEntity) {
                // With no publish config there is no qiniu_prefix to build a remote URL. The song
                // is returned as picked, keeping its local filePath.
                if (ForumPublishDataManager.getInstance().publishInitConfig == null) {
                    ChooseMusicActivity.Instance.callBack?.getData(song)
                    ChooseResultHelper.onSongChosen(song)
                    AppLaunchUtils.finishActivity(ChooseMusicActivity::class.java)
                    finish()
                    return
                }
                uploadMusic(song)

            }
        })

    }


    private fun uploadMusic(songEntity: SongEntity) {
        // The dialog is cancelable, but nothing here stops the token request or the upload when it
        // is cancelled.
        val pd: ProgressDialog = ProgressDialog(mContext)
        pd.setMessage("正在加载...")
        pd.setCancelable(true)
        pd.show()
        //创建上传对象
        val cr = Configuration.Builder().connectTimeout(30).responseTimeout(120).build()
        // A new UploadManager is built for each upload rather than shared.
        val uploadManager = UploadManager(cr)
        // The first lambda runs with the granted token. The second runs if the token request fails
        // and only dismisses the dialog.
        QiNiuTokenProvider.instance.requestToken(
            SpaceType.PUBLIC,
            position,   //生命token有效区域
            arrayOf(TokenMineType.IMG),//生命token有效type
            {
                // Concatenating with "" always yields a String; a null token becomes the text
                // "null".
                val upToken: String = "" + it.getToken()
                val sdf = SimpleDateFormat("yyyyMMdd")
                val file = File(songEntity.filePath)
                // The key is the current date as yyyyMMdd, an underscore, the user's uid, an
                // underscore, the current epoch milliseconds, then ".mp3". This keeps repeated
                // uploads by one user distinct.
                val fileName =
                    sdf.format(Date()) + "_" + UserManager.getInstance().getUid() + "_" + System.currentTimeMillis() + ".mp3"

                // The completion callback's work is posted to the UI thread, because it dismisses
                // the dialog, shows toasts and finishes activities.
                uploadManager.put(
                    songEntity.filePath,
                    fileName,
                    upToken,
                    { key, info, response ->
                        ThreadUtils.getInstance().runOnUiThread(Runnable {
                            pd.dismiss()
                            if (info.isOK()) {
                                try {
                                    // The URL is qiniu_prefix followed by the "name" field of the
                                    // upload response. Any exception here is only printed, and the
                                    // screen stays open.
                                    songEntity.fileUrl = ForumPublishDataManager.getInstance().publishInitConfig.qiniu_prefix + info.response["name"]
                                    ChooseMusicActivity.Instance.callBack?.getData(songEntity)
                                    ChooseResultHelper.onSongChosen(songEntity)
                                    AppLaunchUtils.finishActivity(ChooseMusicActivity::class.java)
                                    finish()
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                // On failure the screen stays open, so another song can be picked.
                                showToast("文件上传失败")
                                UploadErrorHandler.getInstance().handleUploadError(info)
                            }
                        })
                    }, null
                )
            },
            {pd.dismiss()}
        )

    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initListeners()

    }

    override fun onResume() {
        // Asks the media scanner to scan the external storage root on every resume, before the
        // base class's onResume.
        MediaScannerConnection.scanFile(
            mContext, arrayOf(
                Environment.getExternalStorageDirectory().absolutePath
            ), null, null
        )
        super.onResume()
    }
}
