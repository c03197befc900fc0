/*
 * Turns a fetched batch of bullet comments into barrage entries, skipping ids already shown, and
 * files each new one into the activity's bulletMap by play-time second. It records the batch's
 * last play_time and the second-to-last map key on the activity. It then starts the barrage
 * controller on the main thread. In barrageMode 1 the new entries also go into the shared liveData
 * list and the chat list, and another getBulletData call is posted.
 */
package com.pelmevex.app126437.activity.live

import com.pelmevex.app126437.entity.live.LiveBarrageEntity
import com.pelmevex.app126437.entity.live.LiveBulletEntity

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import v1.LiveBarrageHelper

// ================= Top-level helper =================
suspend fun addBulletBarrages(
    bulletList: List<LiveBulletEntity>,
    activity: LookLiveActivity,
    liveData: Ref.ObjectRef<MutableList<LiveBarrageEntity>>
) {
    val total = bulletList.size
    bulletList.forEachIndexed { index, info ->
        // 过滤已显示弹幕
        val isShown = activity.barrageAdapter?.getBarrageIds()?.contains(info.id) == true
        if (!isShown) {
            val groupText = try {
                // Only a first group tag containing "LV" or "lv" is kept; "LV5" stays, while "VIP"
                // or a missing tag becomes an empty string.
                info.user?.tags?.groups?.firstOrNull()?.text.orEmpty()
                    .takeIf { it.contains("LV") || it.contains("lv") }
                    .orEmpty()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

            val bullet = LiveBarrageEntity(
                id = info.id,
                type = activity.barrageType,
                room_id = info.room_id,
                user_group = groupText,
                user_name = info.user?.username,
                content = info.content,
                picture = "",
                url = "",
                num = 0L,
                uid = info.user?.uid
            )

            if (activity.barrageMode == 1) {
                liveData.element.add(bullet)
            }

            // 按播放秒数分组
            val timeKey = (info.play_time ?: 0L) / 1000
            val map = activity.bulletMap
            if (map.containsKey(timeKey)) {
                map[timeKey]!!.add(bullet)
            } else {
                map[timeKey] = mutableListOf(bullet)
            }
        }

        // This runs for the last item whether or not it was shown; an empty list leaves playTime
        // unchanged.
        if (index == total - 1) {
            activity.playTime = info.play_time ?: 0L
        }
    }

    try {
        val keys = activity.bulletMap.keys
        val list = ArrayList(keys)
        // Key order is the map's own iteration order; with fewer than two keys previousTimeKey
        // keeps its old value.
        if (list.size > 1) {
            activity.previousTimeKey = list[list.size - 2]
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // 主线程更新 UI
    withContext(Dispatchers.Main) {
        activity.barrageController?.bind(activity.barrageView)
        activity.barrageController?.start()

        if (activity.barrageMode == 1) {
            LiveBarrageHelper.showBarrages(
                activity,
                liveData.element,
                activity.barrageAdapter,
                activity.binding.rvChatLooklive,
                activity.mHandler,
                true
            )

            // Polls again 10 seconds later, and only while barrageMode is 1.
            activity.mHandler?.postDelayed({ activity.getBulletData() }, 10000)
        }
    }
}
