/*
 * Shows a single dating-announcement row inside a vlayout-based list, using the entity passed in
 * at construction. onCreateViewHolder inflates the notice layout into an ItemHold. bindItem fills
 * the icon and text from that entity and shows a close button only when the entity allows it.
 */
package com.pelmevex.app126437.fragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.pelmevex.app126437.MyApplication
import com.pelmevex.app126437.R
import com.pelmevex.app126437.entity.home.DatingAnnouncementEntity
import com.qianfanyun.base.module.base.QfModuleAdapter
import imageloader.DisplayOptions
import imageloader.ImageLoader as ImageLoaderUtil
import prefs.PreferenceHelper

class JiaoyouFragmentNoticeAdapter(mContext: Context, announcementEntity: DatingAnnouncementEntity) :
    QfModuleAdapter<DatingAnnouncementEntity, JiaoyouFragmentNoticeAdapter.ItemHold>() {
    private var layoutInflater: LayoutInflater = LayoutInflater.from(mContext)

    private var entity = announcementEntity

    inner class ItemHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView = itemView.findViewById(R.id.iv_tip_jiaoyou)

        var content: TextView = itemView.findViewById(R.id.tv_tip_jiaoyou)

        var closeIcon: ImageView = itemView.findViewById(R.id.iv_close_tip_jiaoyou)

    }

    /**
     * Always one row: the adapter shows exactly the one announcement it was given and never a
     * list.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getModuleData(): DatingAnnouncementEntity {
        return entity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHold {
        val view: View = layoutInflater.inflate(R.layout.item_jiaoyou_notice, parent, false)
        return ItemHold(view)
    }

    /**
     * Reads the stored entity rather than the position, since there is only one row. The icon
     * falls back to an empty path when null, so the placeholder or error image is shown.
     */
    override fun bindItem(holder: ItemHold, position: Int, offsetTotal: Int) {
        ImageLoaderUtil.loadImage(holder.icon,
            entity.icon ?: "",
            DisplayOptions.builder().placeholder(R.mipmap.ic_tip).error(R.mipmap.ic_tip).centerCrop().build())

        holder.content.text = entity.content

        val closeFlag: Int? = entity.show_close

        // Only a show_close value of exactly 1 shows the close button; null or any other value
        // hides it with GONE, so it takes no space.
        if (closeFlag == 1) {
            holder.closeIcon.visibility = View.VISIBLE
            holder.closeIcon.setOnClickListener {
                // Saves the "show_meet_notice" preference as false and then posts
                // "close_meet_notice" on the app bus, so other code can react to the close.
                PreferenceHelper.getInstance().putBoolean("show_meet_notice", false)
                MyApplication.getBus().post("close_meet_notice")
            }
        } else {
            holder.closeIcon.visibility = View.GONE
        }

    }
}
