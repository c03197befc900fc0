/*
 * Wraps three dating requests, each enqueued through Retrofit and finished by a callback class:
 * fetching the greeting list, prompting a rename, and sending a greeting. The rename prompt is
 * gated by dating mode 1 and a preference flag that defaults to true and is cleared by either
 * dialog button, so the prompt repeats on each check until the user picks one. Activities are
 * taken from AppLaunchUtils when a request starts and kept by the callbacks.
 */
package com.pelmevex.app126437.util

import android.app.Activity
import android.content.Intent
import api.ApiService
import com.qianfanyun.base.apiservice.PaiService as DatingApi
import callback.ApiCallback
import com.pelmevex.app126437.R
import com.pelmevex.app126437.activity.My.EditDatingNameActivity
import com.pelmevex.app126437.entity.home.NameInfoEntity
import com.pelmevex.app126437.entity.pai.PaiHiEntity
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import com.wangjing.utilslibrary.AppLaunchUtils
import network.RetrofitManager
import prefs.PreferenceHelper
import retrofit2.Call

/**
 * 约会打招呼工具类
 */
object DatingHiUtil {
    /**
     * 获取打招呼列表
     */
    fun fetchHiList(mUid: Int, successResult: (data: BaseEntity<List<PaiHiEntity.PaiHiData>>?, ret: Int) -> Unit) {
        // The lambda receives the entity and an outcome code from HiListCallback: 0 on success, 1
        // on another ret, 2 with null data on failure.
        RetrofitManager.getInstance().create(DatingApi::class.java)
            .getHiList(mUid).enqueue(HiListCallback(successResult))
    }

    /**
     * 检查需要修改约会名称
     */
    fun checkChangeMeetName() {
        if (BaseSettingUtils.getInstance().getDatingMode() == 1) {
            val needAlert =
                PreferenceHelper.getInstance().getBoolean("needChangeMeetName", true)
            if (!needAlert) {
                return
            }
            // Captured before the request, so the dialog later opens on this activity even if
            // another one is in front by then.
            val activity = AppLaunchUtils.getCurrentActivity()
            val call = RetrofitManager.getInstance().create(ApiService::class.java).getNameInfo()
            // A null call means no request and no prompt.
            call?.enqueue(ChangeNameCallback(activity))
        }
    }

    /**
     * 给某人打招呼
     */
    fun sayHi(uid: Int, notifyTextId: Int) {
        val activity = AppLaunchUtils.getCurrentActivity()
        RetrofitManager.getInstance().create(DatingApi::class.java).sendGreet(uid, notifyTextId, 1)
            .enqueue(SayHiCallback(activity))
    }

    class HiListCallback(
        private val successResult: (data: BaseEntity<List<PaiHiEntity.PaiHiData>>?, ret: Int) -> Unit
    ) :
        ApiCallback<BaseEntity<List<PaiHiEntity.PaiHiData>>>() {
        override fun onFail(
            call: Call<BaseEntity<List<PaiHiEntity.PaiHiData>>>?,
            t: Throwable?,
            httpCode: Int
        ) {
            successResult.invoke(null, 2)
        }

        override fun onAfter() {}

        override fun onOtherRet(response: BaseEntity<List<PaiHiEntity.PaiHiData>>?, ret: Int) {
            // The server's ret is not passed on; callers see only 1.
            successResult.invoke(response, 1)
        }

        override fun onSuc(response: BaseEntity<List<PaiHiEntity.PaiHiData>>?) {
            successResult.invoke(response, 0)
        }
    }

    class ChangeNameCallback(private val activity: Activity) :
        ApiCallback<BaseEntity<NameInfoEntity>>() {
        /**
         * Failures are dropped; the flag stays true, so the next check retries.
         */
        override fun onFail(
            call: Call<BaseEntity<NameInfoEntity>>?,
            t: Throwable?,
            httpCode: Int
        ) {
        }

        override fun onAfter() {}

        override fun onOtherRet(response: BaseEntity<NameInfoEntity>?, ret: Int) {}

        override fun onSuc(response: BaseEntity<NameInfoEntity>?) {
            // Missing data leaves the flag set, so the request repeats on the next check.
            if (response == null || response.data == null) {
                return
            }
            response.data?.need_change?.let {
                // Only need_change 1 shows the dialog; any other value does nothing.
                if (it == 1) {
                    val dialog =
                        Custom2btnDialog(activity)
                    dialog.showInfo(
                        activity.getString(R.string.attention),
                        activity.getString(R.string.change_desc),
                        activity.getString(R.string.go_change),
                        activity.getString(R.string.countinue_use)
                    )
                    dialog.confirmButton.setOnClickListener {
                        PreferenceHelper.getInstance().putBoolean("needChangeMeetName", false)
                        dialog.dismiss()
                        val intent =
                            Intent(activity, EditDatingNameActivity::class.java)
                        // The editor receives the current nickname under name and the server's
                        // list under list.
                        intent.putExtra("name", response.data?.nickname)
                        intent.putStringArrayListExtra(
                            "list",
                            response.data?.list as ArrayList<String>?
                        )
                        activity.startActivity(intent)
                    }
                    dialog.cancelButton.setOnClickListener {
                        PreferenceHelper.getInstance().putBoolean("needChangeMeetName", false)
                        dialog.dismiss()
                    }
                }
            }
        }
    }
}
