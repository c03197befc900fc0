/*
 * Callback for the end-live request. On success it stops streaming and background music, packs the
 * final stats into a Bundle and opens LiveFinishActivity, then finishes the live activity. On
 * another return code it only stops streaming and finishes. Both paths are skipped when isClosing
 * is true, and onFail and onAfter do nothing.
 */
package com.pelmevex.app126437.activity.live

import android.content.Intent
import android.os.Bundle
import com.pelmevex.app126437.entity.live.LiveEntity
import com.qianfanyun.base.entity.BaseEntity
import callback.ApiCallback
import retrofit2.Call
import live.LiveManager
import live.BackgroundMusicHelper as MusicManager

internal class StartLiveActivityEndCallback(private val isClosing: Boolean, private val activity: StartLiveActivity) :
    ApiCallback<BaseEntity<LiveEntity?>?>() {
    override fun onSuc(liveEntityBaseEntity: BaseEntity<LiveEntity?>?) {
        if (!isClosing) {
            // An exception in any step stops all later steps, including the navigation, and is
            // only printed.
            try {
                activity.liveEnded = true

                // 1. 停止推流
                LiveManager.stopStreaming()

                // 2. 停止背景音乐
                if (MusicManager.isPlaying()) {
                    MusicManager.stop()
                }

                // 3. 绑定参数并跳转到结束页面
                val bundle = Bundle()
                bundle.putString("avatar", activity.liveBean?.data?.user?.avatar)
                bundle.putString("duration", activity.elapsedTime)

                bundle.putString("hot", activity.getBinding().layoutProcessing.layoutTop.tvHotBoardTopStartliveProcessing.text.toString())
                // Strips the 观看 label from the viewer text, so "120观看" becomes "120".
                bundle.putString("look", activity.getBinding().layoutProcessing.tvLookTopStartliveProcessing.text.toString().replace("观看", ""))
                // A null entity, data or gift_num falls back to "0".
                bundle.putString("gift", liveEntityBaseEntity?.data?.gift_num ?: "0")
                bundle.putString("num", "" + liveEntityBaseEntity?.data?.live_num)
                val intent = Intent(activity, LiveFinishActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                activity.finish()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }

    override fun onFail(call: Call<BaseEntity<LiveEntity?>?>?, t: Throwable?, httpCode: Int) {
    }

    /**
     * A non-success return code ends the activity without opening the finish page.
     */
    override fun onOtherRet(liveEntityBaseEntity: BaseEntity<LiveEntity?>?, ret: Int) {
        if (!isClosing) {
            LiveManager.stopStreaming()
            activity.finish()
        }
    }

    override fun onAfter() {}
}
