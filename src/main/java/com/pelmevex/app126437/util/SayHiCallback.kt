/*
 * Handles a greeting response: on success it may show a PayConfirmDialog whose confirm opens
 * PayMakeFriendsActivity, may send the greeting as an IM message, and always shows a success
 * toast; failures and other ret codes do nothing.
 */
package com.pelmevex.app126437.util

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import callback.ApiCallback
import com.pelmevex.app126437.R
import com.pelmevex.app126437.activity.My.PayMakeFriendsActivity
import com.pelmevex.app126437.wedgit.dialog.PayConfirmDialog
import com.qianfan.qfim.core.ImCore
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage
import com.qianfanyun.base.entity.BaseEntity
import com.pelmevex.app126437.entity.pai.PaiChatEntity
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import com.wangjing.utilslibrary.StringUtils
import im.ImMessageHelper
import retrofit2.Call

class SayHiCallback(private val activity: Activity) :
    ApiCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
    override fun onFail(call: Call<BaseEntity<PaiChatEntity.PaiChatData>>?, t: Throwable?, httpCode: Int) {}

    override fun onAfter() {}

    override fun onOtherRet(response: BaseEntity<PaiChatEntity.PaiChatData>?, ret: Int) {}

    override fun onSuc(response: BaseEntity<PaiChatEntity.PaiChatData>?) {
        val alert = response?.data?.say_hi_alert ?: ""
        // A non-empty say_hi_alert shows the dialog, yet the success toast below still appears.
        if (!StringUtils.isEmpty(alert)) {
            val dialog = PayConfirmDialog(activity, 3, alert) {
                activity.startActivity(Intent(activity, PayMakeFriendsActivity::class.java))
            }
            dialog.show()
        }
        // In dating mode 1 no IM message is sent; other modes send one only when the data carries
        // a non-empty message.
        if (BaseSettingUtils.getInstance().getDatingMode() != 1) {
            val data = response?.data
            if (data != null && data.message?.isNotEmpty() == true) {
                ImMessageHelper.sendSayHiMessage(
                    data,
                    object : ImCore.ImSendMessageStatusListener {
                        override fun sendSuccess(message: QfMessage) {

                        }

                        override fun sendFailure(message: QfMessage, errorCode: Int, reason: String) {

                        }
                    })
            }
        }
        // Shown for every success response, including a null one.
        Toast.makeText(
            activity,
            activity.getString(R.string.sayhi_success),
            Toast.LENGTH_SHORT
        ).show()
    }
}
