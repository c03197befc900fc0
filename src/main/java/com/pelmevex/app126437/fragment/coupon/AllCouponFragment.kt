/*
 * Lists the user's coupons, with a horizontal status menu, paging, pull-to-refresh and a
 * batch-delete mode. initViews wires the two adapters and listeners, then starts the first load.
 * loadCoupons fetches one page for the current type, orderStatus and page, and feeds both the menu
 * and the list adapter. loading, canLoadMore and page are shared by the refresh, menu, load-more
 * and scroll triggers so that only one request runs at a time. Delete mode turns on list
 * checkboxes and disables menu clicks until cancel or a successful delete restores them.
 */
package com.pelmevex.app126437.fragment.coupon

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.CouponService
import callback.ApiCallback
import com.pelmevex.app126437.R
import com.pelmevex.app126437.activity.coupon.CouponHistoryActivity
import com.pelmevex.app126437.databinding.FragmentCouponBinding
import com.pelmevex.app126437.fragment.adapter.CouponListAdapter
import com.pelmevex.app126437.fragment.adapter.CouponMenuAdapter
import com.qianfanyun.base.BaseFragment
import com.qianfanyun.base.base.FragmentBindingDelegate
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.CouponEntity
import com.wangjing.utilslibrary.FastClickUtils
import network.RetrofitManager
import retrofit2.Call

class AllCouponFragment : BaseFragment() {
    // binds the root view through the binding class's static factory, looked up by reflection
    private val binding: FragmentCouponBinding by FragmentBindingDelegate {
        FragmentCouponBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, viewRoot) as FragmentCouponBinding
    }

    lateinit var menuAdapter: CouponMenuAdapter

    lateinit var bodyAdapter: CouponListAdapter
    /**
     * Mirrors the select-all toggle. It is kept in step by the list's onSelect callback so that
     * one tap flips the right way.
     */
    private var selectAll: Boolean = false
    /**
     * Set true for the life of a request and cleared in onAfter, so the scroll listener does not
     * start a second page load.
     */
    private var loading: Boolean = false
    /**
     * Updated from the size of each page returned, and read only by the scroll listener.
     */
    private var canLoadMore: Boolean = true
    /**
     * Read from the fragment arguments in initViews, defaulting to 0, and sent with every list
     * request.
     */
    private var type = 0

    private var page = 1 // 分页默认第一页
    private var orderStatus = 0 //订单状态

    /**
     * Called after a successful delete, so the host can refresh its tab counts.
     */
    private var updateTabNumCallback: (() -> Unit)? = null

    fun setUpdateTabNum(updateTabNum: () -> Unit) {
        updateTabNumCallback = updateTabNum
    }

    /**
     * Sends the selected ids in one request. On success it removes those rows and leaves delete
     * mode, restoring the menu and hiding checkboxes. On failure or another return code it only
     * shows a toast and keeps the selection.
     */
    fun deleteSelectedCoupons() {
        val s = bodyAdapter.getSelectedIds()
        RetrofitManager.getInstance().create(CouponService::class.java).deleteCoupons(s)
            .enqueue(object : ApiCallback<BaseEntity<String>>() {

                override fun onSuc(response: BaseEntity<String>?) {
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show()
                    bodyAdapter.removeSelected()
                    updateDeleteButton(false, 0)
                    // One adapter position is not a coupon (itemCount - 1 is used as the coupon
                    // count elsewhere). So itemCount <= 1 means nothing is left, and the footer is
                    // set to state 1105.
                    if (bodyAdapter.itemCount <= 1) {
                        binding.layoutDelete.visibility = View.GONE
                        bodyAdapter.setFooterState(1105)
                    }
                    selectAll = false
                    binding.layoutDelete.visibility = View.GONE
                    bodyAdapter.setShowCheckBox(false)
                    menuAdapter.setItemClickable(true)
                    updateTabNumCallback?.invoke()
                }

                override fun onFail(
                    call: Call<BaseEntity<String>>?,
                    t: Throwable?,
                    httpCode: Int,
                ) {
                    Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show()
                }

                override fun onOtherRet(response: BaseEntity<String>?, ret: Int) {
                    Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show()
                }

                override fun onAfter() {
                }

            })
    }


    /**
     * With canClick the label shows the count, so a count of 3 gives the delete text followed by
     * "(3)". Otherwise the button is disabled, and the select-all icon is reset in both branches.
     */
    fun updateDeleteButton(canClick: Boolean, count: Int) {
        if (canClick) {
            binding.ivSelectAll.setImageResource(R.mipmap.select_vip_card)
            binding.tvDelete.isEnabled = true
            binding.tvDelete.text = getString(R.string.forum_delete) + "(" + count + ")"
        } else {
            binding.ivSelectAll.setImageResource(R.mipmap.icon_checkbox_unselect)
            binding.tvDelete.isEnabled = false
            binding.tvDelete.text = getString(R.string.forum_delete)
        }
    }

    /**
     * Uses the current type, orderStatus and page, so callers set page first: 1 to replace the
     * list, page+1 to append.
     */
    fun loadCoupons() {
        loading = true
        RetrofitManager.getInstance().create(CouponService::class.java)
            .getCouponList(type, orderStatus, page)
            .enqueue(object : ApiCallback<BaseEntity<CouponEntity>>() {
                override fun onSuc(response: BaseEntity<CouponEntity>?) {
                    if (mLoadingView != null && mLoadingView.isShowing()) {
                        mLoadingView.dismissLoadingView()
                    }
                    response?.data?.order?.let {
                        menuAdapter.setData(it)
                    }

                    val list = response?.data?.list
                    // Page 1 replaces the list, and an empty or null result also sets footer 1105
                    // and stops paging. Later pages append.
                    if (page == 1) {
                        if (!list.isNullOrEmpty()) {
                            bodyAdapter.setData(list)
                        } else {
                            bodyAdapter.setData(list)
                            bodyAdapter.setFooterState(1105)
                            canLoadMore = false
                        }
                    } else {
                        bodyAdapter.addData(list)
                    }
                    // A page of more than 6 items keeps paging on with footer 1104. For example,
                    // 10 items keep it on and 5 items set 1105 and stop. A null list skips this
                    // block and leaves the footer unchanged.
                    response?.data?.list?.let {
                        if (it.size > 6) {
                            bodyAdapter.setFooterState(1104)
                            canLoadMore = true
                        } else {
                            bodyAdapter.setFooterState(1105)
                            canLoadMore = false
                        }
                    }
                }

                override fun onFail(
                    call: Call<BaseEntity<CouponEntity>>?,
                    t: Throwable?,
                    httpCode: Int,
                ) {
                    showError(httpCode)
                }

                override fun onOtherRet(response: BaseEntity<CouponEntity>?, ret: Int) {
                    showError(ret)
                }

                // Clears the refresh spinner and the loading flag after the request finishes,
                // whatever the result.
                override fun onAfter() {
                    binding.srlRefresh.isRefreshing = false
                    loading = false
                }

            })
    }

    /**
     * Shows the failure state with the code. Tapping it reruns loadCoupons with the same page and
     * orderStatus.
     */
    fun showError(code: Int) {
        mLoadingView.showFailed(false, code)
        mLoadingView.setOnFailedClickListener { loadCoupons() }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_coupon
    }

    override fun initViews() {
        type = arguments?.getInt("type", 0) ?: 0
        binding.srlRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light)
        val linearlayouManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvMenu.layoutManager = linearlayouManager
        // Menu taps are ignored with a toast while the list holds no coupons. Otherwise they reset
        // to page 1 and reload with the tapped status, where a null type becomes 0.
        menuAdapter = CouponMenuAdapter(mContext, onMenuClick = {
            if (bodyAdapter.itemCount <= 1) {
                Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show()
            } else {
                page = 1
                orderStatus = it.type ?: 0
                loadCoupons()
            }
        }).apply {
            binding.rvMenu.adapter = this
        }
        val linearlayout = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.rvCoupon.layoutManager = linearlayout
        // onSelect receives the number of selected coupons. When it equals itemCount - 1, every
        // coupon is selected and the select-all icon is turned on. Zero falls back to the disabled
        // delete button.
        bodyAdapter = CouponListAdapter(mContext, onSelect = {
            if (it > 0) {
                if (it + 1 == bodyAdapter.itemCount) {
                    selectAll = true
                    binding.ivSelectAll.setImageResource(R.mipmap.select_vip_card)
                } else {
                    selectAll = false
                    binding.ivSelectAll.setImageResource(R.mipmap.icon_checkbox_unselect)
                }
                binding.tvDelete.isEnabled = true
                binding.tvDelete.text = getString(R.string.forum_delete) + "(" + it + ")"
            } else {
                selectAll = false
                updateDeleteButton(false, 0)
            }

        }, onLoadMore = {
            if (bodyAdapter.itemCount > 1) {
                page++
            }
            loadCoupons()
        })
        binding.rvCoupon.adapter = bodyAdapter
        binding.srlRefresh.setOnRefreshListener {
            page = 1
            loadCoupons()
        }
        binding.rvCoupon.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val lastVisibleItemPosition =
                    linearlayout.findLastCompletelyVisibleItemPosition()
                // All conditions must hold: the last row is fully visible, scrolling has stopped,
                // no request is running, more pages are expected, and the loading view is not
                // busy. Footer 1103 is set before the next page is requested.
                if (lastVisibleItemPosition + 1 == bodyAdapter.itemCount &&
                    newState == RecyclerView.SCROLL_STATE_IDLE &&
                    !loading && //非正在加载
                    canLoadMore && //非无更多
                    !mLoadingView.isLoading()
                ) {
                    bodyAdapter.setFooterState(1103)
                    page++
                    loadCoupons()
                }

            }
        })
        binding.tvHistory.setOnClickListener {
            if (FastClickUtils.isFastClick()) return@setOnClickListener
            startActivity(Intent(mContext, CouponHistoryActivity::class.java))
        }

        binding.tvManage.setOnClickListener {
            if (FastClickUtils.isFastClick()) return@setOnClickListener
            if (bodyAdapter.itemCount <= 1) {
                Toast.makeText(mContext, "暂无数据可操作", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else {
                // Delete mode turns on only when there are coupons. Menu taps are disabled so the
                // filter cannot change while items are being selected.
                if (binding.layoutDelete.visibility == View.GONE) {
                    binding.layoutDelete.visibility = View.VISIBLE
                    bodyAdapter.setShowCheckBox(true)
                }
                menuAdapter.setItemClickable(false)
            }

        }
        binding.layoutSelectAll.setOnClickListener {
            if (selectAll) {
                selectAll = false
                updateDeleteButton(false, 0)
            } else {
                selectAll = true
                // The select-all count excludes the one non-coupon position, so 8 positions give a
                // delete label of "(7)".
                updateDeleteButton(true, bodyAdapter.itemCount - 1)
            }
            bodyAdapter.setSelectAll(selectAll)
        }
        // Leaves delete mode and clears the selection in the adapter, the select-all flag and the
        // button, then re-enables menu taps.
        binding.tvCancel.setOnClickListener {
            updateDeleteButton(false, 0)
            selectAll = false
            binding.layoutDelete.visibility = View.GONE
            bodyAdapter.setShowCheckBox(false)
            bodyAdapter.setSelectAll(false)
            menuAdapter.setItemClickable(true)
        }
        binding.tvDelete.setOnClickListener {
            if (FastClickUtils.isFastClick()) return@setOnClickListener
            deleteSelectedCoupons()
        }
        // Shows the full-page loading view before the first request. The load callback dismisses
        // it on success.
        mLoadingView.showLoading(false)
        loadCoupons()
    }

}
