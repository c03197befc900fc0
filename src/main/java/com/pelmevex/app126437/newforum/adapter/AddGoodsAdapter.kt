/*
 * Shows goods that can be picked and tracks two flags per item: isSelect for picks made on this
 * screen, and hasSelected for goods already present in AddGoodsActivity.hasChooseList. Each bind
 * recomputes hasSelected, then draws the image, title, price and check icon, and dims goods that
 * were already chosen. Tapping the choose area toggles isSelect, up to a cap of ten, and then
 * passes the current selection to GoodsSelectListener.
 */
package com.pelmevex.app126437.newforum.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.pelmevex.app126437.R
import com.pelmevex.app126437.entity.live.LiveGoodsEntity
import com.pelmevex.app126437.newforum.activity.AddGoodsActivity
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter
import com.qianfanyun.qfui.recycleview.adapter.BaseViewHolder
import com.wangjing.utilslibrary.LogUtils

import imageloader.DisplayOptions
import imageloader.ImageLoader

class AddGoodsAdapter(
    hasChooseList: List<LiveGoodsEntity>?,
    layouResId: Int,
    goodEntitities: ArrayList<ForumItemEntity>,
    goodsSelectListener: GoodsSelectListener
) :
    BaseQuickAdapter<ForumItemEntity, BaseViewHolder>(
        layouResId,
        goodEntitities
    ) {
    var layouResId: Int = layouResId
    var goodEntitities: ArrayList<ForumItemEntity> = goodEntitities
    var goodsSelectListener: GoodsSelectListener = goodsSelectListener
    /**
     * Builds a fresh list from mData on each call, so the click handler can count picks without
     * keeping a separate counter.
     */
    fun getSelectedGoods(): List<ForumItemEntity> {
        val selectedGoodsList = ArrayList<ForumItemEntity>()
        mData.forEach {
            if (it.isSelect)
                selectedGoodsList.add(it)
        }
        return selectedGoodsList
    }

    /**
     * Compares each entry's data id, as a string, with the good's id. return@forEach only moves on
     * to the next entry, so the whole list is scanned, but result never goes back to false once it
     * is set.
     */
    fun hasSelected(goodEntity: ForumItemEntity): Boolean {
        var result = false
        AddGoodsActivity.hasChooseList?.forEach {
            if (it.data?.id.toString() == goodEntity.id) {
                result = true
                return@forEach
            }
        }
        return result
    }

    /**
     * Replaces the contents of goodEntitities in place and redraws every row, keeping whatever
     * isSelect flags the new entities carry.
     */
    fun updateGoods(goodsEntitities: List<ForumItemEntity>) {
        goodEntitities.clear()
        goodEntitities.addAll(goodsEntitities)
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(goodsHolder: BaseViewHolder, goodEntity: ForumItemEntity) {
        val goodsIcon = goodsHolder.getView<ImageView>(R.id.sdv_image)
        val tvTitle = goodsHolder.getView<TextView>(R.id.tv_title)
        val tvPrice = goodsHolder.getView<TextView>(R.id.tv_price)
        val rlChoose = goodsHolder.getView<RelativeLayout>(R.id.rl_choose)
        val ivChoose = goodsHolder.getView<ImageView>(R.id.iv_choose)
        goodEntity.hasSelected = hasSelected(goodEntity)
        //设置中间商品图片
        ImageLoader.loadImage(
            goodsIcon, "" + goodEntity.cover, DisplayOptions.builder().setCrossFade(true)
                .placeholder(R.drawable.bg_corner_10_f2f2f2)
                .error(R.drawable.bg_corner_10_f2f2f2).roundedCorners(10).build()
        )
        tvTitle.text = "" + goodEntity.title
        tvPrice.text = "" + goodEntity.price
        if (goodEntity.isSelect) {
            ivChoose.setBackgroundResource(R.mipmap.icon_goods_selected)
        } else {
            ivChoose.setBackgroundResource(R.mipmap.icon_checkbox_unselect)
        }
        // Runs after the isSelect icon is set, so an already chosen good always shows the selected
        // icon at half opacity, whatever its isSelect flag.
        if (goodEntity.hasSelected) {
            goodsHolder.itemView.alpha = 0.5F
            ivChoose.setBackgroundResource(R.mipmap.icon_goods_selected)
        } else {
            goodsHolder.itemView.alpha = 1.0F
        }
        rlChoose.setOnClickListener {
            if (goodEntity.hasSelected) return@setOnClickListener
            LogUtils.d("AddGoodsAdapter", "$goodEntitities")
            val lastSelectState = goodEntity.isSelect
            if (!lastSelectState) {
                // Only isSelect items are counted. With 9 picked a tenth is allowed; with 10
                // picked (10 > 9) the toast blocks an eleventh, so at most ten can be picked here.
                if (getSelectedGoods().size > 9) {
                    Toast.makeText(mContext, "最多可选择十个商品，请取消后再选", Toast.LENGTH_SHORT).show()
                } else {
                    goodEntity.isSelect = !goodEntity.isSelect
                    goodsSelectListener.goodsSelect(getSelectedGoods())
                }
            } else {
                goodEntity.isSelect = !lastSelectState
                goodsSelectListener.goodsSelect(getSelectedGoods())
            }
            // Rebinds just this row so its icon matches the new isSelect state.
            notifyItemChanged(goodsHolder.adapterPosition)
        }

    }

    interface GoodsSelectListener {
        fun goodsSelect(goodsEntitities: List<ForumItemEntity>)
    }
}
