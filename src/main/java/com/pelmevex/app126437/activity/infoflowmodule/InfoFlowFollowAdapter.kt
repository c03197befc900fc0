/*
 * Wraps a single InfoFollowEntity as a one-row module in a vlayout delegate list: it always
 * reports one item of one fixed view type in a linear layout, inflates item_info_flow_follow, and
 * leaves all rendering to InfoFlowFollowViewHolder.bindData. The entity sits in a mutable field
 * that callers can replace with setCurrentData or edit in place with updateLikeState. Neither
 * method notifies the adapter, so the change shows only once the row is bound again.
 */
package com.pelmevex.app126437.activity.infoflowmodule

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.pelmevex.app126437.R
import com.qianfanyun.base.entity.follow.InfoFollowEntity
import com.qianfanyun.base.module.ProxyAdapterDelegate
import com.qianfanyun.base.module.base.QfModuleAdapter
import com.qianfanyun.base.wedgit.dialog.PaiItemManagerDialog
import com.qianfanyun.base.util.NumberUtils

class InfoFlowFollowAdapter(
    private val mContext: Context,
    private var data: InfoFollowEntity?,
    private val mFragmentManager: FragmentManager,
    private val recycledViewPool: RecyclerView.RecycledViewPool,
    private val mDelegateAdapter: ProxyAdapterDelegate
) :
    QfModuleAdapter<InfoFollowEntity, InfoFlowFollowViewHolder>() {
    private val ITEM_TYPE = 120
    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return ITEM_TYPE

    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getModuleData(): InfoFollowEntity? {
        return data
    }

    fun getCurrentData(): InfoFollowEntity? {
        return data
    }

    fun setCurrentData(data: InfoFollowEntity?) {
        this.data = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoFlowFollowViewHolder {
        return InfoFlowFollowViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_info_flow_follow, parent, false)
        )
    }

    override fun bindItem(holder: InfoFlowFollowViewHolder, position: Int, offsetTotal: Int) {
        holder.bindData(
            mContext, data, mFragmentManager, this, mDelegateAdapter, recycledViewPool,
            object : PaiItemManagerDialog.OnUpdateListListener {
                override fun onAddBlackList(uid: Int) {
                    mDelegateAdapter.deleteUserWithId(uid)
                }

                override fun onDelete(id: Int) {}
            }
        )
    }

    /**
     * Sets is_like and moves the like count by one, treating a null, empty or non-numeric count as
     * 0. A like on "5" gives "6". An unlike on "5" gives "4". An unlike at 0 leaves the stored
     * text unchanged, so the count never goes below zero. With null data nothing is written.
     */
    fun updateLikeState(isLike: Int) {
        data?.is_like = isLike
        val num: Int =
            if (data?.like_num.isNullOrEmpty() || !NumberUtils.isNumeric(data?.like_num)) 0 else data!!.like_num!!.toInt()
        if (isLike == 1) {
            data?.like_num = (num + 1).toString()
        } else {
            if (num> 0) {
                data?.like_num = (num - 1).toString()
            }
        }
    }
}
