/*
 * Shows a bottom sheet with a paged popularity contribution ranking for one target id. It fetches
 * six entries per page from RankService and feeds them to BottomPopularityAdapter. When the list
 * is scrolled to its end, the next page loads. A failed request steps the page counter back, so
 * the next scroll asks for the same page again. isLoading and hasMore gate those scroll-triggered
 * loads. The sheet's peek height is set in onStart and capped at a third of the screen plus 100
 * px. When type is 1, a header with the given avatar and name is shown.
 */
package com.pelmevex.app126437.wedgit.dialog.live

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.RankService
import callback.ApiCallback
import com.pelmevex.app126437.R
import com.pelmevex.app126437.activity.adapter.BottomPopularityAdapter
import com.pelmevex.app126437.databinding.DialogLiveBottomGoodsBinding
import com.pelmevex.app126437.entity.forum.RankInfoEntity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.wedgit.button.VariableStateButton
import com.wangjing.utilslibrary.DensityUtils
import imageloader.DisplayOptions
import imageloader.ImageLoader as ImageLoaderUtil
import network.RetrofitManager
import retrofit2.Call

/**
 * 人气贡献榜
 */
class BottomPopularityDialog : BottomSheetDialog {
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    private var adapter: BottomPopularityAdapter? = null
    /**
     * Assigned in initView from the dialog's design_bottom_sheet container, which exists only
     * after the content view has been set.
     */
    private lateinit var bottomSheet: FrameLayout
    private var page: Int = 1
    private var isLoading = false
    private var hasMore = true
    /**
     * The first access inflates the layout and installs it as the content view. initView reads
     * binding before it looks up design_bottom_sheet for this reason.
     */
    private val binding by lazy {
        DialogLiveBottomGoodsBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    private var type: Int = 0
    private var targetId = 0

    private lateinit var activity: Activity
    private var maxHeight = 0
    /**
     * Lets only the first transition to STATE_COLLAPSED dismiss the dialog; later collapses leave
     * it open.
     */
    private var dismissPending = true
    private var avatar: String? = null
    private var title: String? = null

    constructor(context: Context, type: Int, id: Int) : super(context) {
        this.type = type
        this.targetId = id
        activity = context as Activity
        // For example, a 1920 px screen gives 1920 / 3 + 100 = 740. The other constructor leaves
        // maxHeight at 0, but onStart recomputes it before it is used.
        maxHeight = DensityUtils.getScreenHeight(activity) / 3 + 100
        initView()
    }

    constructor(
        context: Context,
        type: Int,
        id: Int,
        avatar: String?,
        name: String?,
    ) : super(context) {
        this.type = type
        this.targetId = id
        this.avatar = avatar
        this.title = name
        activity = context as Activity
        initView()
    }

    override fun show() {
        super.show()
        // Posting waits until the sheet has been laid out, so the expanded state is applied after
        // the layout pass.
        this.bottomSheet.post {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

    }

    /**
     * Returns null when the inflated layout has no view with this id.
     */
    fun getGoodsButton(): VariableStateButton? {
        return findViewById(R.id.btn_bootom_goods)
    }

    /**
     * Because page is reset to 1, the response replaces the adapter's list through setData instead
     * of appending.
     */
    fun reload() {
        page = 1
        hasMore = true
        loadRankData()
    }

    private fun initView() {
        binding.tvTitle.text = "人气贡献榜"
        binding.tvTitle.textSize = 18f
        binding.topActionLayout.visibility = View.GONE
        // This cast relies on BottomSheetDialog wrapping the content in a FrameLayout with this
        // id.
        bottomSheet = delegate.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        bottomSheet.setBackgroundColor(context.resources.getColor(R.color.transparent))
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior?.let {
            it.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // The first collapse dismisses the dialog once
                    if (dismissPending && newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dismissPending = false
                        this@BottomPopularityDialog.dismiss()
                    }
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        this@BottomPopularityDialog.dismiss()
                    }
                }
            })
        }
        this.setCanceledOnTouchOutside(true)
        if (type == 1) {
            binding.userInfoLayout.visibility = View.VISIBLE
            this.findViewById<ImageView>(R.id.iv_bootom_goods)?.let {
                ImageLoaderUtil.loadImage(it, Uri.parse(avatar), DisplayOptions.Companion.builder()
                    .placeholder(R.mipmap.icon_default_avatar)
                    .placeholder(R.mipmap.icon_default_avatar).build())
            }
            binding.tvName.text = title
        } else {
            binding.userInfoLayout.visibility = View.GONE
        }

        val manager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        manager.isSmoothScrollbarEnabled = true
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        adapter = BottomPopularityAdapter(activity, type)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter?.let {
                        // A load fires only at rest, when no request is in flight, more pages may
                        // exist, and the last item is visible. For example, with 6 items and the
                        // last visible index at 5, 5 + 1 == 6, so page 2 is requested.
                        if (!isLoading && hasMore && manager.findLastVisibleItemPosition() + 1 == it.itemCount) {
                            // The page is advanced before the request; onFail and onOtherRet undo
                            // the increment if the request does not succeed.
                            page++
                            loadRankData()
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)

            }


            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

            }
        })
        loadRankData()
    }

    fun loadRankData() {
        // Cleared in every result callback, so this blocks further scroll-triggered loads until
        // the current one answers.
        isLoading = true
        RetrofitManager.getInstance().create(RankService::class.java)
            .getRankList(targetId, 6,
                page)
            .enqueue(object :
                ApiCallback<BaseEntity<RankInfoEntity>>() {
                override fun onFail(
                    call: Call<BaseEntity<RankInfoEntity>>?,
                    t: Throwable,
                    httpCode: Int
                ) {
                    isLoading = false
                    // Never drops below 1, so a failed first page is retried as page 1.
                    if (page > 1) {
                        page--
                    }
                }

                override fun onAfter() {

                }

                override fun onOtherRet(response: BaseEntity<RankInfoEntity>?, ret: Int) {
                    isLoading = false
                    if (page > 1) {
                        page--
                    }
                }

                override fun onSuc(response: BaseEntity<RankInfoEntity>?) {
                    isLoading = false
                    val list = response?.data?.list
                    // A null or empty page marks the end, and later scrolls stop requesting more.
                    // The list is not cleared, so a reload that comes back empty keeps the old
                    // rows.
                    hasMore = !list.isNullOrEmpty()
                    // Page 1 replaces the adapter data; later pages append, and a null list on a
                    // later page adds nothing.
                    if (page == 1) {
                        adapter?.setData(list)
                    } else {
                        list?.let {
                            adapter?.addData(list)
                        }
                    }
                }

            })
    }

    override fun onStart() {
        super.onStart()
        maxHeight = (DensityUtils.getScreenHeight(activity) / 3 + 100)
        binding.contentLayout.maxHeight = maxHeight
        // The sheet peeks at its full content height when that is smaller than the cap, otherwise
        // at the cap. For example, content of 500 px under a 740 px cap gives a peek of 500.
        if (binding.contentLayout.height < maxHeight) {
            bottomSheetBehavior?.peekHeight = binding.contentLayout.height
        } else {
            bottomSheetBehavior?.peekHeight = maxHeight
        }
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
