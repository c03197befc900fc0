/*
 * Shows a paged ranking list fetched with getMeetRankList, using the type and user id read from
 * the fragment arguments. initViews wires up pull-to-refresh, the adapter and a scroll listener,
 * then starts the first request. Each later load shares the page, isLoading and hasMore state. A
 * successful page 1 replaces the list and hands user_send to the registered listener, while later
 * pages append. A failure hides the list and shows a failed view that retries loadData when
 * clicked.
 */
package com.pelmevex.app126437.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.ApiCallback
import com.pelmevex.app126437.R
import com.pelmevex.app126437.databinding.FragmentDatingcharmBinding
import com.pelmevex.app126437.entity.MeetListEntity
import com.pelmevex.app126437.entity.UserSend
import com.pelmevex.app126437.fragment.adapter.DatingGiftPopularitAdapter
import com.qianfanyun.base.BaseFragment
import com.qianfanyun.base.base.FragmentBindingDelegate
import com.qianfanyun.base.entity.BaseEntity
import network.RetrofitManager
import retrofit2.Call
import api.ApiService

class DatingGiftPopularityFragment : BaseFragment() {

    /**
     * Taken from the "uid" argument and converted with toInt() on every request, so it must hold a
     * decimal integer.
     */
    private var userId: String = "0"
    private var type: Int = 0
    /**
     * Set at the start of loadData and cleared in onAfter, so the scroll listener cannot start a
     * second request while one is in flight.
     */
    private var isLoading = false
    /**
     * The page number sent to the server. Pull-to-refresh sets it back to 1, and both load-more
     * paths increment it before calling loadData.
     */
    private var page = 1
    /**
     * Updated only when a response carries a rank list. For example, a page with 7 entries keeps
     * paging on, while one with 6 or fewer stops it.
     */
    private var hasMore = true
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mAdapter: DatingGiftPopularitAdapter
    /**
     * Set through setHasGetDataListener and invoked only for page 1 responses, including when
     * user_send is null.
     */
    private var dataCallback: ((UserSend?) -> Unit)? = null

    // Binds the root view through the generated binding class, looked up by reflection
    private val binging by FragmentBindingDelegate<FragmentDatingcharmBinding> {
        FragmentDatingcharmBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, viewRoot) as FragmentDatingcharmBinding
    }

    override fun getLayoutId(): Int = R.layout.fragment_datingcharm

    override fun initViews() {

        userId = arguments?.getString("uid", "0") ?: "0"
        type = arguments?.getInt("type", 0) ?: 0
        binging.layoutRefresh.setColorSchemeResources(
            android.R.color.holo_blue_bright, android.R.color.holo_green_light,
            android.R.color.holo_orange_light, android.R.color.holo_red_light
        )
        mLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        binging.recyclerView.layoutManager = mLayoutManager
        binging.recyclerView.setHasFixedSize(true)
        // The adapter's callback loads the next page just as the scroll listener does, so both
        // paths advance page by one.
        mAdapter = DatingGiftPopularitAdapter(mContext) {
            page += 1
            loadData()
        }
        binging.recyclerView.adapter = mAdapter
        binging.layoutRefresh.setOnRefreshListener {
            page = 1
            loadData()
        }
        binging.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val lastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition()
                // The last item counts as reached only when it is fully visible. For example, with
                // 10 items, position 9 must be fully on screen.
                if (lastVisibleItem + 1 == mAdapter.itemCount) {
                    // Paging needs the list to be idle, no request pending, more pages expected
                    // and the empty view not shown.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading && hasMore && !mLoadingView.isShowEmpty()) {
                        mAdapter.setFooterState(1103)
                        page += 1
                        loadData()
                    }
                }
            }
        })
        // Shows the loading view before the first request; onSuc dismisses it.
        mLoadingView.showLoading(false)
        loadData()
    }

    /**
     * Register this before page 1 finishes loading, or that page's user_send is missed.
     */
    fun setHasGetDataListener(hasGetData: (UserSend?) -> Unit) {
        dataCallback = hasGetData
    }

    fun loadData() {
        isLoading = true
        RetrofitManager.getInstance().create(ApiService::class.java).getMeetRankList(type, userId.toInt(), page)?.enqueue(object : ApiCallback<BaseEntity<MeetListEntity>>() {
            override fun onFail(
                call: Call<BaseEntity<MeetListEntity>>?,
                t: Throwable?,
                httpCode: Int,
            ) {
                showError(httpCode)
            }

            override fun onOtherRet(response: BaseEntity<MeetListEntity>?, ret: Int) {
                showError(ret)
            }

            override fun onSuc(response: BaseEntity<MeetListEntity>?) {
                mLoadingView?.run {
                    if (this.isLoading()) {
                        this.dismissLoadingView()
                    }
                }
                binging.layoutRefresh.visibility = View.VISIBLE
                if (binging.layoutRefresh.isRefreshing) {
                    binging.layoutRefresh.isRefreshing = false
                }
                // Page 1 comes from the first load or a refresh, so it replaces the adapter
                // contents instead of appending.
                if (page == 1) {
                    dataCallback?.invoke(response?.data?.user_send)
                    if (response?.data?.rank != null && (response.data?.rank?.size ?: 0) > 0) {
                        mAdapter.setNewData(response?.data?.rank)
                    }else{
                        // A null or empty first page shows the empty view, and isShowEmpty then
                        // blocks load-more from the scroll listener.
                        mLoadingView.showEmpty(false)
                    }

                } else {
                    mAdapter.addData(response?.data?.rank)
                }
                // A null rank list leaves hasMore and the footer unchanged.
                response?.data?.rank?.let {
                    if (it.size > 6) {
                        mAdapter.setFooterState(1104)
                        hasMore = true
                    } else {
                        mAdapter.setFooterState(1105)
                        hasMore = false
                    }
                }

            }

            override fun onAfter() {
                isLoading = false
            }

        })
    }

    fun showError(errorKey: Int) {
        // Hides the refresh layout; onSuc makes it visible again after a later successful load.
        binging.layoutRefresh.visibility = View.GONE
        mLoadingView.showFailed(false, errorKey)
        // The retry reuses the current page value, so it re-requests the page that failed.
        mLoadingView.setOnFailedClickListener(View.OnClickListener { loadData() })
    }
}
