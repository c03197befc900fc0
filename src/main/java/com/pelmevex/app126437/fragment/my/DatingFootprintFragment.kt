/*
 * Shows a paged list of meet records for one type, fetched with ApiService.getMeetRecords(type,
 * page), inside a pull-to-refresh list with a pay panel as an alternative view. The first page
 * loads in initViews. Pull-to-refresh and RewardSuccessEvent reset to page 1, while scrolling to
 * the end or a handler message from the adapter moves to the next page. Each request is tagged
 * with a sequence number, so callbacks from an older request are dropped. The fragment registers
 * on the app bus in initViews and unregisters in onDestroy.
 */
package com.pelmevex.app126437.fragment.my

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmevex.app126437.MyApplication
import com.pelmevex.app126437.R
import com.pelmevex.app126437.activity.My.PayMakeFriendsActivity
import com.pelmevex.app126437.databinding.FragmentDatingFootprintBinding
import com.pelmevex.app126437.entity.MeetRecordEntity
import com.pelmevex.app126437.fragment.adapter.DatingFootprintAdapter
import com.pelmevex.app126437.util.DatingHiUtil
import com.qianfanyun.base.BaseFragment
import com.qianfanyun.base.base.FragmentBindingDelegate
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent
import com.qianfanyun.base.entity.event.pai.RewardSuccessEvent
import callback.ApiCallback
import api.ApiService
import retrofit2.Call
import network.RetrofitManager
import android.view.View

class DatingFootprintFragment : BaseFragment() {
    // Binds the root view through the generated binding's static bind method, looked up by name
    val binding: FragmentDatingFootprintBinding by FragmentBindingDelegate {
        FragmentDatingFootprintBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, viewRoot) as FragmentDatingFootprintBinding
    }

    /**
     * Read from the "type" argument and passed to both the adapter and the request; only type 1
     * triggers the login_vip check.
     */
    private var type = 0;
    /**
     * Set by every loadData and cleared in onAfter of the latest request, but only the scroll
     * listener checks it.
     */
    private var loading = false;
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Decided by the size of the latest successful list: more than 5 items means true.
     */
    private var hasMore=true
    private var page=1
    /**
     * Incremented by each loadData; a callback whose captured seq no longer matches came from a
     * superseded request.
     */
    private var requestSeq = 0
    private lateinit var adapter: DatingFootprintAdapter

    override fun getLayoutId(): Int =R.layout.fragment_dating_footprint

    override fun initViews() {
        MyApplication.getBus().register(this)
        // If there are no arguments, type is 0.
        type = arguments?.getInt("type") ?: 0
        binding.swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        )
        layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.rvView.layoutManager = layoutManager
         // The adapter receives the handler so it can send messages 1104 and 1106 that load the
         // next page.
         adapter = DatingFootprintAdapter(mContext, type, handler)
        binding.rvView.adapter = adapter

        binding.tvPay.setOnClickListener { v -> onPayClick(v) }
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }
        binding.rvView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Example: with 12 items, last completely visible position 11 gives 11 + 1 == 12,
                // so the end has been reached.
                val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                if (lastVisibleItemPosition + 1 == adapter.itemCount) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!loading) {
                            // The next page is also held back while the full-screen loading view
                            // is active.
                            if (hasMore && !mLoadingView.isLoading()) {
                                adapter.setFooterState(1103)
                                // Page is advanced before the request, so the new page number is
                                // the one fetched.
                                page++
                                loadData()
                            }
                        }
                    }
                }
            }

        })
        mLoadingView.showLoading(false)
        loadData()
    }

    private fun onPayClick(v: View) {
        startActivity(Intent(mContext, PayMakeFriendsActivity::class.java))

    }

    private fun onRefresh() {
        // hasMore is left as it is and is only updated when the response arrives.
        this.page = 1
        loadData()
    }

    fun onEvent(event: RewardSuccessEvent) {
        // A reward success reloads from the first page, the same way refresh does.
        page = 1
        loadData()
    }

    /**
     * 请求足迹列表
     */
    fun loadData() {
        loading = true
        val seq = ++requestSeq
        RetrofitManager.getInstance().create(ApiService::class.java)
            .getMeetRecords(type, page)
            ?.enqueue(object : ApiCallback<BaseEntity<MeetRecordEntity>>() {
                override fun onFail(
                    call: Call<BaseEntity<MeetRecordEntity>>?,
                    t: Throwable?,
                    httpCode: Int
                ) {
                    // Stale failures are ignored so they cannot cover a newer result with the
                    // error view.
                    if (seq != requestSeq) {
                        return
                    }
                    showError(httpCode)
                }


                override fun onAfter() {
                    // Only the latest request clears loading, because an older request finishing
                    // must not release the guard of a newer one.
                    if (seq != requestSeq) {
                        return
                    }
                    loading = false
                }

                override fun onOtherRet(response: BaseEntity<MeetRecordEntity>?, ret: Int) {
                    if (seq != requestSeq) {
                        return
                    }
                    showError(ret)
                }

                override fun onSuc(response:   BaseEntity<MeetRecordEntity>?) {
                    if (seq != requestSeq) {
                        return
                    }
                    // Hides the loading view shown by initViews before the first load.
                    if (mLoadingView != null && mLoadingView.isShowing()) {
                        mLoadingView.dismissLoadingView()
                    }
                    // For type 1, a login_vip of 0 shows the pay panel and returns early, leaving
                    // the list, footer and hasMore unchanged.
                    if (1 == type && response != null) {
                        if (response.data != null && response.data!!.login_vip != null && 0 == response.data!!.login_vip) {//不是VIP
                            binding.llPay.setVisibility(View.VISIBLE)
                            binding.swipeRefreshLayout.setVisibility(View.GONE)
                            return
                        }
                    }
                    binding.llPay.setVisibility(View.GONE)
                    binding.swipeRefreshLayout.setVisibility(View.VISIBLE)

                    if (binding.swipeRefreshLayout.isRefreshing()) {
                        binding.swipeRefreshLayout.setRefreshing(false)
                    }

                    // Page 1 replaces the adapter data, and a null or empty list shows the empty
                    // view instead. Later pages append only non-empty lists.
                    if (page==1) {
                        if (response?.data?.list == null || response!!.data!!.list!!.size <= 0) {
                            mLoadingView.showEmpty(false)
                        } else {
                            adapter.setData(response?.data?.list)
                        }
                    } else {
                        if (response != null && response.data != null && response.data!!.list != null) {
                            if (response.data!!.list!!.size > 0) {
                                adapter.addData(response.data!!.list)
                            }
                        }
                    }
                    // Example: 6 items sets footer 1104 with hasMore true, and 5 items sets 1105
                    // with hasMore false. A null list changes neither.
                    if (response != null && response.data != null && response.data!!.list != null) {
                        if (response.data!!.list!!.size>5) {
                            adapter.setFooterState(1104)
                            hasMore = true
                        } else {
                            adapter.setFooterState(1105)
                            hasMore = false
                        }
                    }
                }
            })
    }

     /**
      * Runs on the main looper. Messages 1104 and 1106 both advance page and load. Any other code
      * is ignored but still reported as handled by returning true.
      */
     var handler = Handler(
        Looper.getMainLooper(),
        Handler.Callback { msg ->
            when (msg.what) {
                1104 -> {
                    page++
                    loadData()
                }
                1106 -> {
                    page++
                    loadData()
                }
                else -> {
                }
            }
            true
        }
    )

    /**
     * Only greet events tagged "DatingFootprintActivity" are handled, passing uid and
     * notifytext_id to DatingHiUtil.sayHi.
     */
    fun onEvent(event: PaiGreetEvent) {
        if (event.tag == "DatingFootprintActivity") {
            DatingHiUtil.sayHi(event.uid, event.notifytext_id)
        }
    }


    private fun showError(httpCode: Int) {
            // Shows the failed view with the HTTP or ret code, and a tap on it retries.
            mLoadingView.showFailed(false, httpCode)
            mLoadingView.setOnFailedClickListener({ view -> onRetryClick(view) })
    }

    private fun onRetryClick(view: View?) {
        // Retries with the current page value, so a failed later page is requested again.
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initViews so the bus stops delivering events after
        // destruction.
        MyApplication.getBus().unregister(this)
    }
}
