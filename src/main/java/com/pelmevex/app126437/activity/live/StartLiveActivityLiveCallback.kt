/*
 * Callback for the live request. On success it passes the response data to handleLiveResponse with
 * false. Its onAfter dismisses the progress dialog and re-enables s and r in both binding.f and
 * binding.e.
 */
package com.pelmevex.app126437.activity.live

import com.pelmevex.app126437.entity.live.LiveEntity
import com.qianfanyun.base.entity.BaseEntity
import da.ApiCallback
import org.json.JSONException
import retrofit2.Call

internal class StartLiveActivityLiveCallback(private val activity: StartLiveActivity) : ApiCallback<BaseEntity<LiveEntity?>?>() {
    @Throws(JSONException::class)
    override fun onSuc(liveEntityBaseEntity: BaseEntity<LiveEntity?>?) {
        activity.handleLiveResponse(liveEntityBaseEntity?.data, false)
    }

    override fun onFail(call: Call<BaseEntity<LiveEntity?>?>?, t: Throwable?, httpCode: Int) {
    }

    override fun onOtherRet(liveEntityBaseEntity: BaseEntity<LiveEntity?>?, ret: Int) {
    }

    /**
     * A null progress dialog is skipped, and the four isEnabled flags are set either way.
     */
    override fun onAfter() {
        activity.mProgressDialog?.dismiss()
        activity.binding.f.s.isEnabled = true
        activity.binding.e.s.isEnabled = true
        activity.binding.f.r.isEnabled = true
        activity.binding.e.r.isEnabled = true
    }
}
