/*
 * Shows vote options with a check mark on the selected ones, and makes tapping a row a single
 * choice.
 */
package com.pelmevex.app126437.newforum.adapter

import android.view.View
import android.widget.ImageView

import com.pelmevex.app126437.R
import com.pelmevex.app126437.newforum.entity.ItemSelectEntity
import com.qianfanyun.base.wedgit.BaseRecyclerViewAdapterHelper.BaseQuickAdapter
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder

class VoteDialogAdapter(layouResId: Int, goodEntitities: java.util.ArrayList<ItemSelectEntity>) :
    BaseQuickAdapter<ItemSelectEntity>(
        layouResId, goodEntitities
    ) {
    /**
     * Filters mData on each call; after any tap the result holds exactly one item.
     */
    fun getSelectedItems(): List<ItemSelectEntity> {
        val selectedGoodsList = ArrayList<ItemSelectEntity>()
        mData.forEach {
            if (it.isSelect)
                selectedGoodsList.add(it)
        }
        return selectedGoodsList
    }

    override fun convert(helper: BaseViewHolder, entity: ItemSelectEntity) {
        helper.setText(R.id.iv_name, entity.content)
        val ivSelect = helper.getView<ImageView>(R.id.iv_select)
        if (entity.isSelect) {
            ivSelect.visibility = View.VISIBLE
        } else {
            ivSelect.visibility = View.GONE
        }
        helper.itemView.setOnClickListener {
            // Clearing every flag first means the toggle below always sets the tapped item to
            // true, so tapping the chosen row keeps it chosen. notifyDataSetChanged redraws the
            // rows whose marks were cleared.
            mData.forEach {
                it.isSelect = false
            }
            entity.isSelect = !entity.isSelect
            notifyDataSetChanged()
        }
    }
}
