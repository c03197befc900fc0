/*
 * Lists filter categories, each as a titled row that is either a location selector or a nested
 * grid of selectable options. Rows are bound from the list passed to setData. A row named
 * "habitation" shows the current province and city and opens an address dialog, while each other
 * row hosts its own MeetFilterItemAdapter. Option taps, picked addresses and requests for a city
 * picker are forwarded to the MeetFilterClickListener given by the caller.
 */
package com.pelmevex.app126437.wedgit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app126437.R
import com.pelmevex.app126437.wedgit.dialog.address.AddressPickerDialog
import com.qianfanyun.base.entity.my.MakeFriendsData

class MeetFilterAdapter(private val context: Context,
                        private var defaultProvince: String,
                        private var defaultCity: String,
                        private val listener: MeetFilterClickListener) : RecyclerView.Adapter<MeetFilterAdapter.ItemHold>() {
    private var items: MutableList<MakeFriendsData.ListOptionsEntity>? = null
    /**
     * Built on the first tap of the location field and reused for later taps, so it keeps the
     * province and city it was created with.
     */
    private var addressDialog: AddressPickerDialog? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemHold, position: Int) {
        val data = items?.get(position)
        var itemMeetAdapter: MeetFilterItemAdapter? = null
        var expand = false
        // Names containing "height" or "income" get a three-column grid and a lower threshold for
        // showing the collapse toggle.
        val expand1 = data?.name?.contains("height") ?: false
        val expand2 = data?.name?.contains("income") ?: false
        if (expand1 || expand2) {
            expand = true
        }
        if (data?.name == "habitation") {
            holder.optionsList.visibility = View.GONE
            holder.locationRoot.visibility = View.VISIBLE
            // When city equals province only one is shown. Otherwise both are joined with no
            // separator, so province A and city B show "AB".
            if (defaultCity == defaultProvince)
                holder.locationText.text = defaultProvince
            else {
                holder.locationText.text = defaultProvince + defaultCity
            }
            holder.locationLayout.setOnClickListener {
                if (addressDialog == null) {
                    addressDialog = AddressPickerDialog(context, defaultProvince, defaultCity)
                    addressDialog?.setOnAddressPicked {
                        onAddressPicked(holder, it)
                    }
                }
                addressDialog?.show()
            }
            // This field does not open the dialog. It hands the location label to the listener,
            // which can fill it in.
            holder.againLocationLayout.setOnClickListener {
                onCityFieldClick(holder, it)
            }
        } else {
            holder.locationRoot.visibility = View.GONE
            holder.optionsList.visibility = View.VISIBLE
            if (expand) {
                holder.optionsList.layoutManager = GridLayoutManager(context, 3)
            } else {
                holder.optionsList.layoutManager = GridLayoutManager(context, 4)
            }
            // A new option adapter is built on every bind, so a recycled holder shows this row's
            // options.
            itemMeetAdapter = MeetFilterItemAdapter(context, data?.name, data?.desc) { bean ->
                listener.onOptionSelected(bean)
            }
            holder.optionsList.adapter = itemMeetAdapter
            itemMeetAdapter.setData(data?.options)
        }

        // For "habitation" rows itemMeetAdapter stays null, so neither flag is set. The toggle
        // appears when a three-column row has more than 6 options, or a row other than
        // "want_height" has more than 8. An "income" row with 7 options gets it, but a four-column
        // row with 7 does not.
        var isLong = false
        var isTooLong4 = false
        if (expand && itemMeetAdapter != null && itemMeetAdapter.itemCount > 6)
            isLong = true
        if (data?.name != "want_height" && itemMeetAdapter != null && itemMeetAdapter.itemCount > 8)
            isTooLong4 = true
        if (data?.name != "habitation" && (isLong || isTooLong4)) {
            holder.menuView.visibility = View.VISIBLE
            holder.lineView.visibility = View.GONE
            holder.menuView.text = context.getString(R.string.plate_collapse)
            // The toggle hides and shows the options grid and shows the divider only while
            // collapsed. Every bind starts expanded.
            holder.menuView.setOnClickListener {
                if (holder.optionsList.visibility == View.VISIBLE) {
                    holder.optionsList.visibility = View.GONE
                    holder.lineView.visibility = View.VISIBLE
                    holder.menuView.text = context.getString(R.string.plate_expand)
                } else {
                    holder.optionsList.visibility = View.VISIBLE
                    holder.lineView.visibility = View.GONE
                    holder.menuView.text = context.getString(R.string.plate_collapse)
                }
            }
        } else {
            // Both are set explicitly because a recycled holder may still show them from an
            // earlier row.
            holder.menuView.visibility = View.GONE
            holder.lineView.visibility = View.GONE
        }
        holder.nameView.text = data?.desc
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHold {
        val view = LayoutInflater.from(context).inflate(R.layout.item_meetfilters, parent, false)
        return ItemHold(view)
    }

    /**
     * Replaces the list and redraws every row; null leaves the adapter empty.
     */
    fun setData(list: MutableList<MakeFriendsData.ListOptionsEntity>?) {
        this.items = list
        notifyDataSetChanged()
    }

    /**
     * Looks up the row's views once per holder, so binding only changes their contents.
     */
    inner class ItemHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.tv_name_item_meet_filter)
        var menuView: TextView = itemView.findViewById(R.id.tv_menu_item_meet_filter)
        var lineView: View = itemView.findViewById(R.id.line_item_meet_filter)
        var locationRoot: LinearLayout = itemView.findViewById(R.id.root_location_item_meet_filter)
        var locationLayout: LinearLayout = itemView.findViewById(R.id.ll_location_item_meet_filter)
        var locationText: TextView = itemView.findViewById(R.id.tv_location_item_meet_filter)
        var againLocationLayout: LinearLayout = itemView.findViewById(R.id.ll_again_location_item_meet_filter)
        var optionsList: RecyclerView = itemView.findViewById(R.id.rv_item_meet_filter)
    }

    private fun onAddressPicked(holder: ItemHold, it: String) {
        holder.locationText.text = it
        listener.onAddressSelected(it)
    }

    private fun onCityFieldClick(holder: ItemHold, view: View) {
        listener.onPickerRequested(holder.locationText)
    }

    interface MeetFilterClickListener {
        fun onOptionSelected(bean: MakeFriendsData.OptionsEntity?)
        fun onPickerRequested(tv: TextView)
        fun onAddressSelected(addr: String)
    }
}
