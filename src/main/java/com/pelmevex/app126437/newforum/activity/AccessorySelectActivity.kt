/*
 * Lets the user pick a file as a forum post attachment, give it a name and a reward amount, and
 * upload it to Qiniu storage. The updated entity is handed back through a static callback.
 * navToActivity stores the edit flag, the entity and the callback in companion state before
 * launching, and init reads that state. In new mode the system file chooser opens at once, and its
 * result fills the entity's file. The upload button fills in name, extension and path, requests a
 * token, uploads, and on success rewrites the url and finishes.
 */
package com.pelmevex.app126437.newforum.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import fileutils.FileStorageUtils
import com.pelmevex.app126437.databinding.ActivityAccessorySelectBinding
import com.pelmevex.app126437.newforum.utils.ForumPublishDataManager
import com.pelmevex.app126437.newforum.widget.RewardDialog
import com.pelmevex.app126437.util.AgreementUtils
import com.pelmevex.app126437.util.UriUtils
import com.qianfan.qfim.qiniu.uploadtoken.Position
import com.qianfan.qfim.qiniu.uploadtoken.QiNiuTokenProvider
import com.qianfan.qfim.qiniu.uploadtoken.SpaceType
import com.qianfan.qfim.qiniu.uploadtoken.TokenMineType
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.business.newforum.GetDataListener
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity
import com.qianfanyun.base.util.UploadErrorHandler
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.wangjing.utilslibrary.LogUtils
import com.wangjing.utilslibrary.ThreadUtils
import account.UserManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class AccessorySelectActivity : BaseActivity(){

    /**
     * Launch arguments live in companion fields instead of Intent extras, so navToActivity must
     * set them before the activity starts, and they exist only within the process.
     */
    companion object Instance{
        var callBack: GetDataListener<ForumItemEntity>? = null
        private var isEdit = false
        private var forumItemEntity = ForumItemEntity()
        @JvmStatic
        fun navToActivity(context: Context,isEdit:Boolean,forumItemEntity:ForumItemEntity,callback: GetDataListener<ForumItemEntity>?) {
            val intent = Intent(context, AccessorySelectActivity::class.java)
            this.isEdit = isEdit
            this.forumItemEntity = forumItemEntity
            this.callBack = callback
            context.startActivity(intent)
        }
    }

    private var rewardDialog: RewardDialog? = null
    /**
     * The lazy binding inflates the layout and calls setContentView on first access, so the first
     * use in initView is what attaches the screen.
     */
    private val viewBinding by lazy { ActivityAccessorySelectBinding.inflate(layoutInflater).apply { initExtraViews() }.also { setContentView(it.root) } }


    override fun setAppTheme() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shared state is reset only when the activity is really leaving, not when it is
        // recreated, so a recreated instance still sees the same entity and callback.
        if (isFinishing) {
            callBack = null
            forumItemEntity = ForumItemEntity()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initListeners()
        // Edit mode shows the existing attachment first, while a new attachment goes straight to
        // the chooser.
        if (!isEdit){
            goSystemFolder()
        }
    }

    private fun goSystemFolder() {
        val intent = AgreementUtils.getFileChooserIntent("*/*")
        // If no app can handle the chooser intent, nothing is launched, which avoids an
        // ActivityNotFoundException.
        if (intent.resolveActivity(mContext.packageManager) != null) {
            // request code checked in onActivityResult
            startActivityForResult(intent, 1002)
        }
    }

    private fun initListeners() {
        viewBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        viewBinding.llReward.setOnClickListener {
            rewardDialog?.show()
        }
        viewBinding.llSelectFile.setOnClickListener {
            goSystemFolder()
        }
        viewBinding.tvUpload.setOnClickListener {
            val accessoryName = "" + viewBinding.etName.text.toString().trim()
            // A non-empty typed name renames the file through FileStorageUtils and is kept as
            // reName, while an empty name leaves the file as it is.
            if (accessoryName.isNotEmpty()){
                forumItemEntity.url = FileStorageUtils.renameFile(mContext, forumItemEntity.file?.path,accessoryName).path
                forumItemEntity.reName = accessoryName
            }
            forumItemEntity.file?.let {
                val end = it.name
                // content receives the extension that FileStorageUtils extracts from the file
                // name.
                forumItemEntity.content = FileStorageUtils.getFileExtension(end)//提取后缀
                forumItemEntity.url = it.absolutePath
            }
            uploadAccessory(forumItemEntity)
        }
    }

    private fun initView() {
        val publishInitConfig = ForumPublishDataManager.getInstance().publishInitConfig
        // In new mode the first reward step becomes the default through get(0), so reward_step
        // must not be empty there.
        val rewardStep = publishInitConfig.reward_step
        if (isEdit){
            viewBinding.etName.setText(forumItemEntity.reName)
            viewBinding.tvFileName.setText(forumItemEntity.content)
            // Every step is deselected, and then the step whose cash equals the entity's
            // reward_cash is marked and its title shown. If none matches, the label keeps its
            // layout text.
            rewardStep.forEach {
                it.isSelect = false
                if (forumItemEntity.reward_cash == it.cash){
                    //显示当前数据
                    it.isSelect = true
                    viewBinding.tvReward.setText(it.title)
                }
            }
        }else{
            forumItemEntity.setReward_cash(rewardStep.get(0).cash)
            viewBinding.tvReward.setText(rewardStep.get(0).title)
        }
        rewardDialog = RewardDialog(this).apply {
            // A selection from the dialog updates both the cash and the label, and a null
            // selection changes nothing.
            setData(rewardStep) {
                if (it != null) {
                    forumItemEntity.setReward_cash(it.cash)
                    viewBinding.tvReward.setText(it.title)
                }
            }
        }

    }

    private fun uploadAccessory(forumItemEntity:ForumItemEntity) {
        val progressDialog = ProgressDialog(mContext)
        progressDialog.setMessage("正在加载...")
        // The dialog is cancelable, so the user can dismiss it while the token request or upload
        // keeps running.
        progressDialog.setCancelable(true)
        progressDialog.show()

        val configBuilder =
            Configuration.Builder().connectTimeout(30).responseTimeout(120)
        val configuration = configBuilder.build()
        val uploadManager = UploadManager(configuration)
        // The first lambda runs when a token is returned, and the trailing lambda only dismisses
        // the progress dialog.
        QiNiuTokenProvider.instance.requestToken(SpaceType.PUBLIC, Position.FORUM, arrayOf(TokenMineType.IMG),
                { tokenResult ->
                    val token = "" + tokenResult.getToken()
                    val dateFormat = SimpleDateFormat("yyyyMMdd")
                    val file = File(forumItemEntity.url)
                    // The key is the yyyyMMdd date, "_", the uid, "_", the millisecond time and
                    // then the file name with no separator, for example
                    // <date>_<uid>_<millis>report.pdf.
                    val key = dateFormat.format(Date()) + "_" +
                            UserManager.getInstance()
                            .getUid() + "_" + System.currentTimeMillis() + file.name
                    uploadManager.put(forumItemEntity.url,key,token,{key,info,response->
                        ThreadUtils.getInstance().runOnUiThread {
                            if (info.isOK) {
                                try {
                                    // The stored url becomes the qiniu_prefix from the publish
                                    // config plus the key, and then the callback and finish run.
                                    // Exceptions here are only printed.
                                    forumItemEntity.url = ForumPublishDataManager.getInstance().publishInitConfig.qiniu_prefix + key
                                    callBack?.getData(forumItemEntity)
                                    this.finish()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {

                                // On failure the screen stays open so the user can retry. The
                                // dialog is dismissed in both branches.
                                showToast("文件上传失败")
                                UploadErrorHandler.getInstance().handleUploadError(info)
                            }
                            progressDialog.dismiss()
                        }
                    },null)
                }

        ) {
            progressDialog.dismiss()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as backing out of the chooser, reaches the finish
        // at the end and closes the screen. Only request code 1002 is handled.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1002 -> {
                    if (data == null){
                        finish()
                    }
                    val fileUri = data?.data
                    LogUtils.d(
                        "AccessorySelectActivity", "File Uri: " + fileUri
                    )
                    // Get the File path from the Uri
                    var path: String? = UriUtils.getPath(
                            this,
                            fileUri
                    )
                    LogUtils.d(
                        "AccessorySelectActivity",
                        "File Path: $path"
                    )
                    path.let {
                        // A Uri that UriUtils cannot map to a path shows an unsupported-file toast
                        // and closes the screen.
                        if (it == null || it.isEmpty()){
                            Toast.makeText(mContext, "暂不支持此文件", Toast.LENGTH_SHORT).show()
                            finish()
                        }else{
                            forumItemEntity.file = File(it)
                            val file = forumItemEntity.file ?: return@let
                            // The chosen name is shown only for an existing file, and a missing
                            // file closes the screen.
                            if (file.exists()) {
                                val value = forumItemEntity.file?.name
                                viewBinding.tvFileName.setText(if (value.isNullOrEmpty()) "" else value)
                            }else{
                                finish()
                            }
                        }
                    }
                }
            }
            return
        }

        finish()
    }


}
