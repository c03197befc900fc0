/*
 * Handles the "newgroup" host by showing a progress dialog and asking the chat service whether the
 * user may create a group. GroupCheckCallback receives the answer: when data is present it resets
 * the stored tempGroupAvatar and starts NewGroupActivity with the limit, max and now values, and
 * it dismisses the dialog after the call or on failure. createIntent returns null at once, since
 * the screen opens only when the request completes.
 */
package app.route

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import callback.ApiCallback
import com.pelmevex.app126437.activity.Chat.NewGroupActivity
import com.pelmevex.app126437.entity.chat.GroupCanCreateEntity
import com.qianfanyun.base.entity.BaseEntity
import network.RetrofitManager
import prefs.PreferenceHelper
import retrofit2.Call
import service.ChatService
import dialog.ProgressDialogs

/**
 * 新建群聊
 *
 */
class NewGroupRoute : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        checkCanCreateGroup(context)
        return null
    }
    override fun canHandle(context: Context, host: String): Boolean {
        return host == "newgroup"
    }
    /**
     * 检测可否创建群
     */
    private fun checkCanCreateGroup(mContext: Context) {
        // 检测群聊数量
        val dialog: ProgressDialog = ProgressDialogs.create(mContext)
        dialog.setMessage("正在加载中")
        dialog.show()
        // The request is enqueued asynchronously, so the dialog shown above stays up until the
        // callback dismisses it.
        RetrofitManager.getInstance().create(ChatService::class.java).canCreateGroup()
            .enqueue(
                GroupCheckCallback(
                    mContext,
                    dialog
                )
            )
    }

    class GroupCheckCallback(
        private val context: Context,
        private val dialog: ProgressDialog
    ) : ApiCallback<BaseEntity<GroupCanCreateEntity.GroupCanCreateData?>>() {
        public override fun onAfter() {
            dialog.dismiss()
        }

        override fun onSuc(entity: BaseEntity<GroupCanCreateEntity.GroupCanCreateData?>?) {
            try {
                if (entity?.data != null) {
                    // The stored tempGroupAvatar is reset to an empty string before the new-group
                    // screen opens.
                    PreferenceHelper.getInstance().putString("tempGroupAvatar", "")
                    val intent = Intent(context, NewGroupActivity::class.java)
                    intent.putExtra("limit", entity.data!!.limit)
                    intent.putExtra("max", entity.data!!.max)
                    intent.putExtra("now", entity.data!!.now)
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Other return codes open nothing and do no extra work here.
         */
        override fun onOtherRet(
            response: BaseEntity<GroupCanCreateEntity.GroupCanCreateData?>?,
            ret: Int
        ) {
        }

        public override fun onFail(
            call: Call<BaseEntity<GroupCanCreateEntity.GroupCanCreateData?>>?,
            t: Throwable?,
            httpCode: Int
        ) {
            // isShowing is checked before dismissing, so a dialog that is already closed is not
            // dismissed again.
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
}
