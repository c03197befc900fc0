/*
 * Holds the order entries and the index of the highlighted entry. A tap moves the highlight,
 * redraws the old and the new row, and passes the entry to onMenuClick. setItemClickable only
 * blocks taps and leaves the colours as they are.
 */
package com.pelmevex.app126437.fragment.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app126437.R
import com.qianfanyun.base.entity.CouponEntity

/**
 * The order menu above the coupon list: one entry per order the site offers, the picked one highlighted. A tap
 * picks an entry and reports it, unless taps are switched off (while coupons are being managed).
 */
class CouponMenuAdapter(
    context: Context,
    private val onMenuClick: (CouponEntity.OrderBean) -> Unit,
) : RecyclerView.Adapter<CouponMenuAdapter.MenuHolder>() {

    private val items = ArrayList<CouponEntity.OrderBean>()
    private val inflater = LayoutInflater.from(context)
    /**
     * The index of the highlighted entry; it starts at the first entry.
     */
    private var picked = 0
    private var clickable = true

    fun setData(list: List<CouponEntity.OrderBean>) {
        items.clear()
        items.addAll(list)
        // A shorter new list moves the highlight back to the first entry. For example, if entry 3
        // was picked and the new list has 2 entries, picked becomes 0.
        if (picked >= items.size) {
            picked = 0
        }
        notifyDataSetChanged()
    }

    fun setItemClickable(clickable: Boolean) {
        this.clickable = clickable
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuHolder =
        MenuHolder(inflater.inflate(R.layout.item_coupon_menu, parent, false))

    override fun onBindViewHolder(holder: MenuHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.name.setTextColor(if (position == picked) Color.parseColor("#FF6633") else Color.parseColor("#666666"))
        holder.itemView.setOnClickListener {
            if (!clickable) {
                return@setOnClickListener
            }
            val old = picked
            picked = holder.adapterPosition
            // Both rows are redrawn, so the old row loses its colour. A tap on the row that is
            // already picked redraws that row twice.
            notifyItemChanged(old)
            notifyItemChanged(picked)
            // Reports the entry captured at bind time.
            onMenuClick(item)
        }
    }

    class MenuHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById<TextView>(R.id.tv_name)!!
    }
}
