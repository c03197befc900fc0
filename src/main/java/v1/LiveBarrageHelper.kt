package v1

import android.app.Activity
import android.os.Handler
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app126437.activity.adapter.LeaderboardAdapter
import com.pelmevex.app126437.activity.adapter.LiveBarrageAdapter
import com.pelmevex.app126437.entity.live.LiveBarrageEntity
import com.pelmevex.app126437.entity.live.userBean
import live.LiveUtils

/**
 * The viewer's live room: its chat list, the gift pop-ups and the row of users in the room.
 */
object LiveBarrageHelper {

    /** Adds the lines to the chat list; lines of a fetched list (all at once) jump to the newest instead of scrolling. */
    fun showBarrages(
        activity: Activity,
        lines: List<LiveBarrageEntity>?,
        adapter: LiveBarrageAdapter?,
        recyclerView: RecyclerView,
        handler: Handler?,
        fetched: Boolean = false
    ) {
        if (!fetched) {
            LiveUtils.addBarrage(activity, lines, adapter, recyclerView, handler)
            return
        }
        if (adapter == null || lines.isNullOrEmpty() || activity.isFinishing) {
            return
        }
        adapter.addData(lines)
        recyclerView.scrollToPosition(adapter.itemCount - 1)
    }

    /** Shows who sent which gift beside the live. */
    fun showGiftDialog(avatar: String?, hint: String?, username: String?, cover: String?, num: Int?, fragmentManager: FragmentManager) {
        LiveUtils.showGiftAnimation(avatar, hint, username, cover, num, fragmentManager)
    }

    /** Puts the user first in the room's row of users, once. */
    fun addUser(activity: Activity, user: userBean, users: MutableList<userBean>, adapter: LeaderboardAdapter?) {
        if (activity.isFinishing) {
            return
        }
        users.removeAll { it.uid != null && it.uid == user.uid }
        users.add(0, user)
        adapter?.setData(users)
    }

    /** The chat line of a gift (a gift line even when the gift has no picture). */
    fun buildGiftBarrages(
        id: String?,
        room_id: String?,
        username: String?,
        groupText: String?,
        send_hint: String?,
        num: String?,
        cover: String?,
        uid: Int?
    ): List<LiveBarrageEntity> {
        return LiveUtils.createBarrageList(id, room_id, username, groupText, send_hint, num, cover, uid)
            .onEach { it.type = LiveUtils.BARRAGE_GIFT }
    }
}
