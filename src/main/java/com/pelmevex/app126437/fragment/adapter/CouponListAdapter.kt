/*
 * Keeps the coupon rows and a set of selected coupon ids, and lays them out as item rows with one
 * footer row in the last position. The host fills the rows with setData or addData, switches the
 * footer with setFooterState, and turns manage mode on or off with setShowCheckBox. In manage mode
 * a row tap toggles that coupon's id and reports the new count through onSelect; otherwise the tap
 * opens CouponDesActivity for the coupon. getSelectedIds has to be read before removeSelected,
 * because removeSelected empties the selection.
 */
package com.pelmevex.app126437.fragment.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app126437.R
import com.pelmevex.app126437.activity.coupon.CouponDesActivity
import com.qianfanyun.base.entity.CouponEntity

/**
 * The coupons of the coupon list, then one footer row. In manage mode each row shows a check box; every change
 * of the selection reports how many are selected. A tap on the footer's "load more" or "retry" asks for more.
 */
class CouponListAdapter(
    private val context: Context,
    private val onSelect: (Int) -> Unit,
    private val onLoadMore: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<CouponEntity.CouponBean>()
    /**
     * The ids of the selected coupons. The LinkedHashSet drops duplicates and keeps the order ids
     * were added, so a tap on 7 and then on 3 gives "7,3".
     */
    private val selected = LinkedHashSet<Int>()
    private val inflater = LayoutInflater.from(context)
    private var showCheckBox = false
    /**
     * Starts at 1103, so the footer first shows its progress bar.
     */
    private var footerState = 1103

    /**
     * Replaces every row and empties the selection, so no id carries over to the new list. A null
     * list leaves only the footer.
     */
    fun setData(list: List<CouponEntity.CouponBean>?) {
        items.clear()
        selected.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * Appends rows and keeps the current selection. A null list adds nothing, but the list is
     * still redrawn.
     */
    fun addData(list: List<CouponEntity.CouponBean>?) {
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun setFooterState(state: Int) {
        footerState = state
        // getItemCount adds one for the footer, so itemCount - 1 is always the footer, even with
        // no coupons (position 0).
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Leaving manage mode empties the selection. onSelect is not called here or in setSelectAll,
     * so the host has to reset any count it shows.
     */
    fun setShowCheckBox(show: Boolean) {
        showCheckBox = show
        if (!show) {
            selected.clear()
        }
        notifyDataSetChanged()
    }

    fun setSelectAll(all: Boolean) {
        selected.clear()
        if (all) {
            items.forEach { selected.add(it.id) }
        }
        notifyDataSetChanged()
    }

    /**
     * The ids of the selected coupons, joined by commas.
     */
    fun getSelectedIds(): String = selected.joinToString(",")

    fun removeSelected() {
        // Drops every row whose id is selected, including several rows that share one id.
        items.removeAll { selected.contains(it.id) }
        selected.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int = if (position < items.size) TYPE_ITEM else TYPE_FOOTER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_ITEM) {
            ItemHolder(inflater.inflate(R.layout.item_coupon_list, parent, false))
        } else {
            FooterHolder(inflater.inflate(R.layout.item_footer, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            val coupon = items[position]
            holder.cash.text = coupon.cash
            holder.name.text = coupon.name
            holder.remark.text = coupon.remark
            holder.expire.text = coupon.expire_text
            holder.check.visibility = if (showCheckBox) View.VISIBLE else View.GONE
            holder.check.setImageResource(
                if (selected.contains(coupon.id)) R.mipmap.select_vip_card else R.mipmap.icon_checkbox_unselect
            )
            holder.itemView.setOnClickListener {
                if (showCheckBox) {
                    // remove returns false when the id was absent, and the id is then added. For
                    // example, with nothing selected, a tap on coupon 5 selects it and reports 1.
                    if (!selected.remove(coupon.id)) {
                        selected.add(coupon.id)
                    }
                    // Takes the holder's current position, because rows may have moved since this
                    // bind.
                    notifyItemChanged(holder.adapterPosition)
                    onSelect(selected.size)
                } else {
                    val intent = Intent(context, CouponDesActivity::class.java)
                    intent.putExtra("coupon_id", coupon.id)
                    context.startActivity(intent)
                }
            }
        } else if (holder is FooterHolder) {
            // Each of the four states shows exactly one view; any other value hides all four.
            holder.progress.visibility = if (footerState == 1103) View.VISIBLE else View.GONE
            holder.loadMore.visibility = if (footerState == 1104) View.VISIBLE else View.GONE
            holder.noMore.visibility = if (footerState == 1105) View.VISIBLE else View.GONE
            holder.again.visibility = if (footerState == 1106) View.VISIBLE else View.GONE
            holder.loadMore.setOnClickListener {
                // Switching to 1103 first hides the tapped text and shows the progress bar before
                // loading starts.
                setFooterState(1103)
                onLoadMore()
            }
            holder.again.setOnClickListener {
                setFooterState(1103)
                onLoadMore()
            }
        }
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val check: ImageView = itemView.findViewById<ImageView>(R.id.iv_check)!!
        val cash: TextView = itemView.findViewById<TextView>(R.id.tv_cash)!!
        val name: TextView = itemView.findViewById<TextView>(R.id.tv_name)!!
        val remark: TextView = itemView.findViewById<TextView>(R.id.tv_remark)!!
        val expire: TextView = itemView.findViewById<TextView>(R.id.tv_expire)!!
    }

    class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progress: ProgressBar = itemView.findViewById<ProgressBar>(R.id.pro_footer)!!
        val loadMore: TextView = itemView.findViewById<TextView>(R.id.tv_footer_loadmore)!!
        val noMore: TextView = itemView.findViewById<TextView>(R.id.tv_footer_nomore)!!
        val again: TextView = itemView.findViewById<TextView>(R.id.tv_footer_again)!!
    }

    companion object {
        private const val TYPE_ITEM = 1
        private const val TYPE_FOOTER = 2
    }
}
