/*
 * Shows a bottom dialog offering to shield the user, report them, or cancel. The constructor binds
 * the views and click handlers right away through the init block. Shield and report first check
 * the login state and open the login flow for a logged-out user. Every button dismisses the
 * dialog. For shielding, the block request is only enqueued before dismissal, and its result
 * arrives later.
 */
package com.pelmevex.app126437.wedgit.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import api.ApiService
import callback.ApiCallback
import com.pelmevex.app126437.R
import com.pelmevex.app126437.util.AgreementUtils
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.util.ReportNavigator
import com.wangjing.utilslibrary.DensityUtils
import network.RetrofitManager
import retrofit2.Call
import account.UserManager

/**
 * dialogContext is kept because both the report navigation and the toast after a later block
 * result use it rather than the dismissed dialog.
 */
class ReportShieldDialog internal constructor(var dialogContext: Context, var userid: Int) :
    Dialog(dialogContext, R.style.transparent_dialog) {
    lateinit var shieldTv: TextView
    lateinit var reportTv: TextView
    lateinit var cancleTv: TextView
    private  fun onShieldClick(v:View){
        if (!UserManager.getInstance().isLogin) {
            AgreementUtils.jumpToLogin()
        } else {
            shieldUser()
        }
        // This dismisses right after enqueueing, before the block request has answered.
        dismiss()
    }
    private  fun onReportClick(v:View){
        if (!UserManager.getInstance().isLogin) {
            AgreementUtils.jumpToLogin()
        } else {
            ReportNavigator.jumpToReport(dialogContext, userid)
        }
        dismiss()
    }
    private  fun onCancelClick(v:View){
        dismiss()
    }
    private fun shieldUser() {
        // When create returns a null call, nothing is sent and no toast appears.
        val call: Call<BaseEntity<Any>>? =
            RetrofitManager.getInstance().create(ApiService::class.java).blockUser(userid)
        call?.enqueue(object : ApiCallback<BaseEntity<Any>>() {

            // Only a successful reply gives feedback. Other return codes and failures are ignored.
            override fun onOtherRet(baseEntity: BaseEntity<Any>?, ret: Int) {}
            override fun onSuc(baseEntity: BaseEntity<Any>?) {
                Toast.makeText(
                    dialogContext, dialogContext.getString(R.string.block_success),
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onAfter() {}

            override fun onFail(call: Call<BaseEntity<Any>?>?, t: Throwable?, httpCode: Int) {
            }
        })
    }

    private fun initView() {
        setContentView(R.layout.dialog_report_shield)
        shieldTv = findViewById(R.id.tv_shield_dialog)
        reportTv = findViewById(R.id.tv_report_dialog)
        cancleTv = findViewById(R.id.tv_dialog_report_shield)
        // Touching outside does nothing, so the dialog closes only through its three buttons.
        setCanceledOnTouchOutside(false)
        window?.setLayout(
            DensityUtils.getScreenWidth(dialogContext),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        shieldTv.setOnClickListener(this::onShieldClick)
        reportTv.setOnClickListener(this::onReportClick)
        cancleTv.setOnClickListener(this::onCancelClick)
    }

    init {
        initView()
    }
}
