/*
 * Binds collection-folder entities to list rows. Each row shows the folder's name, its item count
 * and a default marker. A tap on the row's menu area is passed to menuClickListener with the row's
 * position.
 */
package com.pelmevex.app126437.activity.My.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pelmevex.app126437.R
import com.qianfanyun.base.entity.my.CollectFolderEntity
import com.qianfanyun.base.wedgit.BaseRecyclerViewAdapterHelper.BaseQuickAdapter
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder

class MyCollectFolderAdapter :
    BaseQuickAdapter<CollectFolderEntity>(R.layout.item_collect_folder, ArrayList()) {

    /**
     * Set by the owner of the adapter; while it is null, menu taps do nothing.
     */
    var menuClickListener: ((CollectFolderEntity, Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: CollectFolderEntity) {
        helper.getView<TextView>(R.id.tv_name).text = item.name
        helper.getView<TextView>(R.id.tv_num).text = item.total.toString()
        // Only a value of exactly 1 shows the marker; any other value hides it with GONE, so it
        // takes no space in the row.
        if (item.isDefault() == 1) {
            helper.getView<ImageView>(R.id.imv_default).visibility = View.VISIBLE
        } else {
            helper.getView<ImageView>(R.id.imv_default).visibility = View.GONE
        }

        helper.getView<FrameLayout>(R.id.fl_collect_menu).setOnClickListener {
            onMenuClick(item, helper, it)
        }
    }

    private fun onMenuClick(item: CollectFolderEntity, helper: BaseViewHolder, view: View) {
        // adapterPosition is read when the tap happens rather than when the row was bound, so it
        // reflects any moves since binding.
        menuClickListener?.invoke(item, helper.adapterPosition)
    }
}
