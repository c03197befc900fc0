/*
 * Shows a paged list of gift records from the server, a horizontal strip of items and a
 * highlighted total count. initViews reads the "type" argument, wires both lists, swipe-to-refresh
 * and an end-of-list scroll listener, then starts the first fetch. Each fetch goes through
 * loadGifts, which picks the endpoint by type and requests the current page; its callback fills or
 * appends to both adapters and updates hasMore. Refresh, scroll paging, the adapter callback and
 * retry all set page and check loading or hasMore before calling loadGifts.
 */
package com.pelmevex.app126437.fragment

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiService
import callback.ApiCallback
import com.pelmevex.app126437.R
import com.pelmevex.app126437.databinding.FragmentDatinggiftBinding
import com.pelmevex.app126437.entity.MeetGiftEntity
import com.pelmevex.app126437.fragment.adapter.DatingGiftAdapter
import com.pelmevex.app126437.fragment.adapter.DatingSendGiftAdapter
import com.qianfanyun.base.BaseFragment
import com.qianfanyun.base.base.FragmentBindingDelegate
import com.qianfanyun.base.entity.BaseEntity
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.setSize
import network.RetrofitManager
import retrofit2.Call

class DatingGiftFragment : BaseFragment() {
    // The binding is created reflectively from the fragment's root view
    private val binding by FragmentBindingDelegate {
        FragmentDatinggiftBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, viewRoot) as FragmentDatinggiftBinding
    }
    private lateinit var adapter: DatingGiftAdapter
    private lateinit var sendAdapter: DatingSendGiftAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * One-based page sent with each request; refresh and the first load use 1, while scroll paging
     * and the adapter callback increment it before fetching.
     */
    private var page = 1
    /**
     * Set at the start of loadGifts and cleared in onAfter, so the scroll listener does not start
     * a second request while one is pending.
     */
    private var loading = false

    /**
     * 是否还有更多
     */
    private var hasMore = true
    /**
     * Read from the "type" argument, defaulting to 0; value 1 selects giftLog and hides the count
     * view, and any other value selects giftList.
     */
    private var type = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_datinggift
    }

    override fun initViews() {
        type = arguments?.getInt("type", 0) ?: 0
        if (type == 1) {
            binding.giftCountView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.giftCountView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }

        // The height is 15dp converted to pixels for the current display density.
        binding.layoutDatinggift.setSize(-1, DensityUtils.dp2px(mContext, 15f))
        binding.refreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        binding.sendGiftList.layoutManager = LinearLayoutManager(
            mContext,
            LinearLayoutManager.HORIZONTAL, false
        )
        binding.sendGiftList.setHasFixedSize(true)

        sendAdapter = DatingSendGiftAdapter(mContext)
        binding.sendGiftList.adapter = sendAdapter

        layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.giftList.layoutManager = layoutManager
        binding.giftList.setHasFixedSize(true)

        // The lambda advances page and then fetches, so when the adapter invokes it the next page
        // is appended rather than the first being reloaded.
        adapter = DatingGiftAdapter(type, parentFragmentManager, mContext) {
            page++
            loadGifts()
        }
        binding.giftList.adapter = adapter

        // Going back to page 1 makes the success handler replace both adapters' data instead of
        // appending to it.
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            loadGifts()
        }

        binding.giftList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val lastPosition =
                    layoutManager.findLastCompletelyVisibleItemPosition()
                // Passes only when the final item is fully visible: with 10 items, a last position
                // of 9 gives 9 + 1 == 10. The list must also be idle, with no request pending,
                // more pages left and the loading view not busy.
                if (lastPosition + 1 == adapter.itemCount) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && hasMore && !mLoadingView.isLoading) {
                        adapter.setLoadStatus(1103)
                        page++
                        loadGifts()
                    }
                }
            }
        })

        mLoadingView.setPullEnabled(false)
        loadGifts()
    }

    private fun loadGifts() {
        loading = true
        (if (type == 1) {
            RetrofitManager.getInstance().create(ApiService::class.java).giftLog(page)
        } else {
            RetrofitManager.getInstance().create(ApiService::class.java).giftList(page)
        })?.enqueue(object : ApiCallback<BaseEntity<MeetGiftEntity>>() {
            override fun onSuc(response: BaseEntity<MeetGiftEntity>?) {
                // Both the initial loading view and the refresh spinner are cleared, whichever of
                // them started this request.
                if (mLoadingView?.isShowing == true) {
                    mLoadingView.dismissLoadingView()
                }
                if (binding.refreshLayout.isRefreshing) {
                    binding.refreshLayout.isRefreshing = false
                }
                val str = "${resources.getString(R.string.total_receive)} " +
                    "${response?.data?.gifts_num} ${resources.getString(R.string.gift)}"

                val ssb = SpannableStringBuilder(str)
                val foregroundColorSpan =
                    ForegroundColorSpan(Color.parseColor("#FC3843"))

                // Colours characters from index 3 up to, but not including, 4 plus the length of
                // gifts_num; for "12" that covers indexes 3 to 5. If gifts_num is null, the text
                // contains "null" and the range ends at 4.
                ssb.setSpan(
                    foregroundColorSpan,
                    3,
                    4 + (response?.data?.gifts_num?.length ?: 0),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.giftCountView.text = ssb
                // On the first page, a missing or empty log shows the empty state and leaves both
                // adapters untouched; later pages append items and log entries to the data already
                // shown.
                if (page == 1) {
                    if (response?.data?.log == null ||
                        response.data?.log?.size ?: 0 <= 0
                    ) {
                        mLoadingView.showEmpty(false)
                    } else {
                        adapter.setNewData(response.data?.log)
                        sendAdapter.setNewData(response.data?.items)
                    }
                } else {
                    sendAdapter.addData(response?.data?.items)
                    adapter.addData(response?.data?.log)
                }
                // More than six log entries on a page count as more to load: 7 entries set hasMore
                // to true, and 6 set it to false. When log is null, hasMore and the load status
                // stay as they were.
                response?.data?.log?.also {
                    if (it.size > 6) {
                        adapter.setLoadStatus(1104)
                        hasMore = true
                    } else {
                        adapter.setLoadStatus(1105)
                        hasMore = false
                    }
                }
            }

            override fun onFail(
                call: Call<BaseEntity<MeetGiftEntity>>?,
                t: Throwable?,
                code: Int
            ) {
                showError(code)
            }

            override fun onOtherRet(response: BaseEntity<MeetGiftEntity>?, ret: Int) {
                showError(ret)
            }

            // Clearing loading here is what lets the scroll listener request another page.
            override fun onAfter() {
                loading = false
            }
        })
    }

    /**
     * Both failures and unexpected return codes land here; the retry click reloads the same page
     * value that failed.
     */
    private fun showError(code: Int) {
        mLoadingView.showFailed(false, code)
        mLoadingView.setOnFailedClickListener {
            loadGifts()
        }
    }
}
