/*
 * Handles the "clearallrecords" host by asking a logged-in user to confirm. On confirmation it
 * clears stored messages and conversations, clears ImManager and posts a refresh event; a user who
 * is not logged in is sent to login instead. createIntent returns null on both paths, because the
 * work happens in the dialog callback rather than through an intent.
 */
package app.route

import account.UserManager
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import app.melsano.UrlRouteHandler
import chatstore.ChatStore
import com.pelmevex.app126437.MyApplication
import com.pelmevex.app126437.util.AgreementUtils
import com.qianfan.qfim.core.ImManager
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent

/**
 * 清空聊天记录
 *
 */
class ClearChatRoute : UrlRouteHandler() {

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (UserManager.getInstance().isLogin()) {
            val builder = AlertDialog.Builder(context)
            builder.setMessage("将清空所有聊天记录")
            builder.setPositiveButton("清空") { di: DialogInterface, i: Int ->
                clearAllChatRecords(di, i)
            }
            builder.setNegativeButton("取消", null)
            // The dialog is not cancelable, so back and outside taps do not close it; only the two
            // buttons do.
            builder.setCancelable(false)
            val dialog = builder.create()
            dialog.show()
        } else {
            AgreementUtils.jumpToLogin(context)
        }

        return null
    }

    companion object {
        /**
         * 清空所有聊天记录
         */
        internal fun clearAllChatRecords(dialogInterface: DialogInterface, i: Int) {
            val storeDb = ChatStore
            storeDb.clearMessages()
            ChatStore.clearConversations()
            ImManager.clearAll()
            // The refresh event is posted only after both stores and ImManager are cleared, so
            // listeners see the emptied state.
            MyApplication.getBus().post(RefreshChatEvent())
            dialogInterface.dismiss()
        }
    }

    override fun canHandle(context: Context, host: String): Boolean {
        return host == "clearallrecords"
    }

}
