/*
 * Handles the response to the dating nickname update. On success it posts a user-info event
 * carrying the new nickname on the app bus and finishes the editing activity. In onAfter it
 * dismisses that activity's loading view.
 */
package com.pelmevex.app126437.activity.My

import callback.ApiCallback
import com.pelmevex.app126437.MyApplication
import com.pelmevex.app126437.entity.my.BasicInfoEntity
import com.qianfanyun.base.entity.BaseEntity
import event.UserInfoEvent
import retrofit2.Call

class UpdateNameCallback(val nickname:String, private val activity: EditDatingNameActivity) : ApiCallback<BaseEntity<Any>>() {
    override fun onFail(
        call: Call<BaseEntity<Any>?>?,
        t: Throwable?,
        httpCode: Int
    ) {

    }

    override fun onSuc(model: BaseEntity<Any>?) {
        val event = UserInfoEvent()
        event.setType(23) //个人资料被修改
        // Creates the basic info object when the new event has none, so the nickname assignment
        // below has a target.
        if (event.getBasicInfo() == null) {
            event.setBasicInfo(BasicInfoEntity())
        }
        event.getBasicInfo().nickname = nickname
        MyApplication.getBus().post(event)
        activity.finish()
    }

    override fun onOtherRet(model: BaseEntity<Any>?, ret: Int) {

    }

    override fun onAfter() {
        activity.mLoadingView.dismissLoadingView()
    }

}
