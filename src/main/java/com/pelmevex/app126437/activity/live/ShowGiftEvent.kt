/*
 * Handles one incoming gift. If its id is not already in the barrage adapter, it may show a gift
 * dialog, adds the sender to the user list, and shows the gift as barrage entries in the chat
 * list. A gift whose id is already present does nothing.
 */
package com.pelmevex.app126437.activity.live

import com.pelmevex.app126437.entity.live.LiveGiftEntity

import account.UserManager

import v1.GiftHelper
import v1.LiveBarrageHelper

// ================= Top-level gift event helper =================
fun showGiftEvent(gift: LiveGiftEntity, activity: LookLiveActivity) {
    val giftId = gift.id
    val currentGifts = activity.barrageAdapter?.getGiftIds()
    val existed = GiftHelper.containsId(giftId, currentGifts)

    if (!existed) {
        // The dialog is skipped for gifts sent by the logged-in user; a missing sender or uid
        // counts as not the user's own, so the dialog shows.
        val isMine = gift.send_user != null && gift.send_user?.uid != null &&
                UserManager.getInstance().getUid() == gift.send_user?.uid
        if (!isMine) {
            LiveBarrageHelper.showGiftDialog(
                gift.send_user?.avatar,
                gift.send_hint,
                gift.send_user?.username,
                gift.cover,
                gift.num?.toInt(),
                activity.supportFragmentManager
            )
        }
        // Without a sender, no user is added and the list is not scrolled, but the barrages are
        // still built and shown.
        gift.send_user?.let { sendUser ->
            LiveBarrageHelper.addUser(activity, sendUser, activity.userList, activity.userAdapter)
            activity.scrollToLeft()
        }

        val groupText = gift.send_user?.tags?.groups?.firstOrNull()?.text
        val barrages = LiveBarrageHelper.buildGiftBarrages(
            id = gift.id,
            room_id = gift.room_id,
            username = gift.send_user?.username,
            groupText = groupText,
            send_hint = gift.send_hint,
            num = gift.num,
            cover = gift.cover,
            uid = gift.send_user?.uid
        )

        LiveBarrageHelper.showBarrages(
            activity,
            barrages,
            activity.barrageAdapter,
            activity.binding.rvChatLooklive,
            activity.mHandler
        )
    }
}
