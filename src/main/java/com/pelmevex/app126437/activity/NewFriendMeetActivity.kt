/*
 * Shows a stack of user cards that the viewer swipes or taps to choose on, sends each choice to
 * the server, and opens a match screen when the reply reports a pairing. Cards arrive page by page
 * from getIsMoreData, which getData starts alongside a location permission request. The fields
 * page, lastUserId and loadMore decide which list endpoint and cursor the next fetch uses. Both
 * the adapter callback and the swipe callback push decided cards onto selectedUsers, so undo can
 * put the latest one back, and then call showEmptyLayout, which either fetches more or shows an
 * empty panel.
 */
package com.pelmevex.app126437.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import com.pelmevex.app126437.MyApplication
import com.pelmevex.app126437.R
import com.pelmevex.app126437.activity.My.EditPersonInfoActivity
import com.pelmevex.app126437.activity.My.PayMakeFriendsActivity
import com.pelmevex.app126437.activity.adapter.NewFriendMeetAdapter
import com.pelmevex.app126437.databinding.ActivityNewfriendmeetBinding
import com.pelmevex.app126437.entity.pai.PaiFriendChooseEntity
import com.pelmevex.app126437.entity.pai.PaiFriendMeetEntity
import com.pelmevex.app126437.entity.pai.PaiHiEntity
import com.pelmevex.app126437.meet.CardSwipeCallback
import com.pelmevex.app126437.meet.CardSwipeLayoutManager
import com.pelmevex.app126437.meet.SwipeItemAnimator
import com.pelmevex.app126437.util.DatingHiUtil
import com.pelmevex.app126437.util.PermissionHelper
import com.pelmevex.app126437.wedgit.dialog.PaiFriendRecommendDialog
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.LocationResultEntity
import com.qianfanyun.base.entity.event.LoginEvent
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent
import com.qianfanyun.base.entity.event.pai.RewardSuccessEvent
import com.qianfanyun.base.map.IMapServiceProvider
import com.qianfanyun.base.map.LocationListener
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import callback.ApiCallback
import com.qianfanyun.base.apiservice.PaiService as PaiApi
import account.UserManager
import retrofit2.Call
import map.MapServiceFactory
import network.RetrofitManager

/**
 * 找朋友相遇卡片页
 */
class NewFriendMeetActivity : BaseActivity() {

    /**
     * The first access inflates the layout, runs initExtraViews and then sets the content view, so
     * the first use of binding in init is what attaches the views.
     */
    val binding: ActivityNewfriendmeetBinding by lazy {
        ActivityNewfriendmeetBinding.inflate(layoutInflater).also {
            initExtraViews()
            setContentView(it.root)
        }
    }

    /**
     * Page number for the next list request; it advances only after a non-empty page arrives and
     * goes back to 1 on refresh and on login.
     */
    private var page: Int = 1
    /**
     * user_id of the last card in the latest non-empty page, sent as a cursor to getPaiMeetList; 0
     * means start over.
     */
    private var lastUserId = 0
    /**
     * Set only when an ACTION_VIEW intent opened this screen as the task root; back then goes
     * through finishAndGoToMain instead of a plain finish.
     */
    private var isRootTask = false
    private lateinit var mAdapter: NewFriendMeetAdapter
    private var dialog: Custom2btnDialog? = null
    /**
     * Decided cards, oldest first; undo takes from the end, so the most recent decision comes back
     * first.
     */
    private val selectedUsers: MutableList<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList> = ArrayList()
    /**
     * Once the refresh button sets this, nothing here clears it: list fetches use
     * getPaiMeetListAgain and pair choices send rdm 2.
     */
    private var loadMore: Boolean = false
    /**
     * Taken from have_more in each list response; while true, showEmptyLayout fetches again
     * instead of showing the empty panel.
     */
    private var hasMore: Boolean = true
    /**
     * True when the last response had is_full 0; picks which empty-panel wording and button label
     * showEmptyLayout uses.
     */
    private var isNotFull: Boolean = true

    override fun setAppTheme() {}

    override fun init(savedInstanceState: Bundle?) {
        MyApplication.getBus().register(this)

        intent?.let {
            if (Intent.ACTION_VIEW == it.action) {
                isRootTask = isTaskRoot
            }
        }

        // 初始化卡片管理器
        CardSwipeLayoutManager.initConfig(applicationContext)
        binding.recyclerView.layoutManager = CardSwipeLayoutManager()

        // 初始化适配器
        mAdapter = NewFriendMeetAdapter(mContext) { type, list ->
            if (type == 0) {
                // Types 0 and 1 need login; without it the card is put back into the adapter so it
                // does not vanish. Type 0 sends choice 1 and type 1 sends choice 0.
                if (!UserManager.getInstance().isLogin) {
                    mAdapter.restoreItem(list!!)
                    showLoginDialog()
                    return@NewFriendMeetAdapter
                }
                // Recorded before the request, so undo can restore the card whatever the network
                // result.
                selectedUsers.add(list!!)
                requestPairChoice(1, list.user_id)
            } else if (type == 1) {
                if (!UserManager.getInstance().isLogin) {
                    mAdapter.restoreItem(list!!)
                    showLoginDialog()
                    return@NewFriendMeetAdapter
                }
                selectedUsers.add(list!!)
                requestPairChoice(0, list.user_id)
            } else if (type == 2) {
                // Undo needs loginVip 1. Example: with three decided cards, the third is restored
                // and removed, leaving two; with none, a toast appears.
                if (loginVip == 1) {
                    if (selectedUsers.size > 0) {
                        val i = selectedUsers.size - 1
                        mAdapter.restoreItem(selectedUsers[i])
                        selectedUsers.removeAt(i)
                    } else {
                        Toast.makeText(mContext, resources.getString(R.string.no_other), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // A local dialog, separate from the dialog field that the login prompt reuses;
                    // it leads to PayMakeFriendsActivity.
                    val dialog = Custom2btnDialog(mContext)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.showInfo(resources.getString(R.string.tip_meet), resources.getString(R.string.go_to_vip), resources.getString(R.string.no_thanks))
                    dialog.getConfirmButton()?.setOnClickListener {
                        dialog.dismiss()
                        startActivity(Intent(mContext, PayMakeFriendsActivity::class.java))
                    }
                    dialog.getCancelButton()?.setOnClickListener {
                        dialog.dismiss()
                    }
                }
            } else if (type == 3) {
                // Type 3 leaves the stack alone; it copies the card's user fields into fields that
                // getHiData reads, with 0, null or false when the card is null.
                if (!UserManager.getInstance().isLogin) {
                    showLoginDialog()
                    return@NewFriendMeetAdapter
                }
                userId = list?.user_id ?: 0
                userAvatar = list?.user_avatar
                userName = list?.user_name
                isVip = list?.is_vip == 1
                getHiData()
            }
            // Runs after every adapter action, including undo and greetings, so while hasMore is
            // true each one starts another fetch.
            showEmptyLayout()
        }

        // 设置适配器
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.itemAnimator = SwipeItemAnimator()

        // 设置滑动回调
        val swipeCallback = CardSwipeCallback(applicationContext, mAdapter) { direction, list ->
            if (!UserManager.getInstance().isLogin) {
                mAdapter.restoreItem(list!!)
                showLoginDialog()
                return@CardSwipeCallback
            }
            showEmptyLayout()
            selectedUsers.add(list!!)
            if (direction == 1) {
                requestPairChoice(0, list.user_id)
            } else {
                requestPairChoice(1, list.user_id)
            }
        }
        ItemTouchHelper(swipeCallback).attachToRecyclerView(binding.recyclerView)

        // 设置点击事件
        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnAction.setOnClickListener {
            // The button's role comes from the label showEmptyLayout gave it: the go_open label
            // leads to purchase, any other label to profile editing with type 2 and refresh set.
            if (binding.btnAction.text.equals(getString(R.string.go_open))) {
                startActivity(Intent(mContext, PayMakeFriendsActivity::class.java))
            } else {
                if (UserManager.getInstance().isLogin) {
                    val intent = Intent(mContext, EditPersonInfoActivity::class.java)
                    intent.putExtra("type", 2)
                    intent.putExtra("refresh", true)
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                } else {
                    showLoginDialog()
                }
            }
        }

        // Restarts from page 1 with no cursor and switches later fetches to the "again" endpoint.
        binding.btnRefresh.setOnClickListener {
            loadMore = true
            lastUserId = 0
            page = 1
            getData()
        }

        binding.btnClose.setOnClickListener {
            finish()
        }

        // 显示加载视图
        mLoadingView.showLoading(true)
        getData()

        DatingHiUtil.checkChangeMeetName()
    }

    fun getData() {
        // A new provider is made on each call. The list fetch below is enqueued at once and does
        // not wait for the location result.
        mapServiceProvider = MapServiceFactory.create()
        PermissionHelper.requestLocationPermission(this, "交友匹配提供位置信息", object : PermissionHelper.PermissionCallback {
            override fun hasPermission() {
                mapServiceProvider?.getLocation(mContext, LocationCallback(this@NewFriendMeetActivity))
            }

            override fun noPermission() {
                // Without permission, empty strings stand in for both coordinates.
                getGpsData("", "")
            }
        })
        getIsMoreData(loadMore)
    }

    private var mapServiceProvider: IMapServiceProvider? = null

    // 位置回调
    class LocationCallback(private val activity: NewFriendMeetActivity) : LocationListener {
        override fun locationError(errorMessage: String?) {
            activity.getGpsData("", "")
        }

        override fun locationSuccess(resultEntity: LocationResultEntity?) {
            // String templates turn a null result into the text "null" for both coordinates.
            activity.getGpsData("${resultEntity?.longitude}", "${resultEntity?.latitude}")
        }
    }

    fun getGpsData(longitude: String, latitude: String) {
    }

    /**
     * The failed view's retry click reruns the whole load.
     */
    private fun onRetryClick(view: View?) {
        getData()
    }

    // 显示登录提示
    private fun showLoginDialog() {
        // One dialog instance is kept and reused; text and listeners are set again on every call.
        if (dialog == null) {
            dialog = Custom2btnDialog(mContext)
        }

        dialog?.setCanceledOnTouchOutside(false)
        dialog?.showInfo(resources.getString(R.string.tip_login),
                resources.getString(R.string.immediately_login),
                resources.getString(R.string.cruel_refusal))
        dialog?.getConfirmButton()?.setOnClickListener { view ->
            goLogin(view)
        }
        dialog?.getCancelButton()?.setOnClickListener { view ->
            onDialogCancel(view)
        }
    }

    private fun goLogin(view: View?) {
        dialog?.dismiss()
        startActivity(Intent(mContext, LoginActivity::class.java))
    }

    private fun onDialogCancel(view: View?) {
        dialog?.dismiss()
    }

    /**
     * rdm is 1 normally and 2 after a refresh. The match screen opens only when like_yet is 1,
     * is_like_both is 0 and like_name is not empty; failures are ignored and the card stays
     * decided.
     */
    fun requestPairChoice(type: Int, user_id: Int) {
        var rdm = 1
        if (loadMore) {
            rdm = 2
        }
        RetrofitManager.getInstance().create(PaiApi::class.java).getFriendChooseList(user_id, type, 1, rdm).enqueue(object : ApiCallback<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>>() {
            override fun onSuc(t: BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>?) {
                val data = t?.data
                if (data != null && data.like_yet == 1 && data.is_like_both == 0 && !TextUtils.isEmpty(data.like_name)) {
                    val intent = Intent(mContext, PairSuccessActivity::class.java)
                    intent.putExtra("uid", data.uid)
                    intent.putExtra("name", data.like_name)
                    intent.putExtra("avatar", data.user_icon)
                    intent.putExtra("isJoin", data.is_join)
                    intent.putExtra("age", data.age)
                    intent.putExtra("distance", data.distance)
                    intent.putExtra("height", data.height)
                    startActivity(intent)
                }
            }

            override fun onFail(call: Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>>?, t: Throwable?, httpCode: Int) {
            }

            override fun onOtherRet(t: BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>?, ret: Int) {
            }

            override fun onAfter() {
            }
        })
    }


    /**
     * Set from each list response's login_vip (0 when absent) and set to 1 by RewardSuccessEvent;
     * it gates undo.
     */
    private var loginVip = 0

    /**
     * isMore picks the endpoint: getPaiMeetListAgain takes only the page, while getPaiMeetList
     * also sends the lastUserId cursor.
     */
    fun getIsMoreData(isMore: Boolean) {
        val call: Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>>
        if (isMore) {
            call = RetrofitManager.getInstance().create(PaiApi::class.java).getPaiMeetListAgain(page)
        } else {
            call = RetrofitManager.getInstance().create(PaiApi::class.java).getPaiMeetList(page, lastUserId)
        }
        call.enqueue(object : ApiCallback<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>>() {
            override fun onSuc(response: BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>?) {
                mLoadingView?.dismissLoadingView()

                try {
                    loginVip = response?.data?.login_vip ?: 0
                    // When meet_allow is 0, only loginVip has been updated; hasMore, isNotFull and
                    // the panels keep their earlier values.
                    if (response?.data?.meet_allow == 0) return
                    binding.layoutEmpty?.visibility = View.GONE
                    binding.layoutContent?.visibility = View.VISIBLE
                    val list: List<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList?>? = response?.data?.list
                    // 第一页没有数据时显示默认页面
                    if (list == null || list.size < 1) {
                        if (page == 1) {
                            showFail(0, 0)
                        }
                    } else {
                        // Example: page 1 returns users 5, 9 and 12, so lastUserId becomes 12, the
                        // adapter is replaced and page becomes 2; the next page is appended.
                        val paiFriendMeetList: PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList? = list[list.size - 1]
                        lastUserId = paiFriendMeetList?.user_id ?: 0

                        if (page == 1) {
                            mAdapter.setNewData(list)
                        } else {
                            mAdapter.addData(list)
                        }
                        page++
                    }
                    hasMore = response?.data?.have_more == 1
                    isNotFull = response?.data?.is_full == 0
                    // Since page advances only on a non-empty page, page != 1 means earlier cards
                    // arrived; with hasMore false, showEmptyLayout will not fetch again.
                    if ((list == null || list.size < 1) && page != 1 && !hasMore) {
                        showEmptyLayout()
                    }
                } catch (e: Exception) {
                    // The loading view was already dismissed above, so a thrown exception leaves
                    // the screen as it was.
                    e.printStackTrace()
                }
            }

            override fun onFail(call: Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>>?, t: Throwable?, httpCode: Int) {
                // Network failures and non-success ret codes both show the failed view with that
                // code.
                showFail(1, httpCode)
            }

            override fun onOtherRet(t: BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>?, ret: Int) {
                showFail(1, ret)
            }

            override fun onAfter() {
            }
        })
    }

    override fun onBackPressed() {
        // A root task started from a view link has no screen under it, so main is opened first.
        if (isRootTask) {
            finishAndGoToMain()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in init.
        MyApplication.getBus().unregister(this)
    }

    /**
     * Login resets cards, stack and cursor and reloads. loadMore is not reset, so a screen that
     * was refreshed keeps using the "again" endpoint.
     */
    fun onEvent(event: LoginEvent?) {
        mLoadingView?.showLoading(true)
        // 登录状态改变时刷新数据
        selectedUsers.clear()
        val list = mAdapter.getDataList()
        list?.clear()
        mAdapter.notifyDataSetChanged()
        lastUserId = 0
        page = 1
        getData()
    }


    /**
     * Type 0 swaps in the empty panel; any other type shows the loading view's failure state with
     * ret and a retry that calls getData.
     */
    fun showFail(type: Int, ret: Int) {
        if (type == 0) {
            binding.layoutEmpty?.visibility = View.VISIBLE
            binding.layoutContent?.visibility = View.GONE
        } else {
            mLoadingView.showFailed(ret)
            mLoadingView.setOnFailedClickListener {
                onRetryClick(it)
            }
        }
    }

    /**
     * Filled by the adapter's type 3 action and read later by getHiData's callback.
     */
    private var userId = 0
    private var userAvatar: String? = null
    private var userName: String? = null
    private var isVip = false

    // 获取打招呼内容并弹窗
    fun getHiData() {
        // Only result type 0 is handled. A non-empty list opens a dialog tagged with this screen's
        // name; otherwise a toast shows entity.text, which reads "null" when the entity is null.
        DatingHiUtil.fetchHiList(userId) { entity: BaseEntity<List<PaiHiEntity.PaiHiData>>?, type: Int ->
            if (type == 0) {
                if (entity?.data != null && entity.data!!.size > 0) {
                    val dialog = PaiFriendRecommendDialog(mContext, "NewFriendMeetActivity")
                    dialog.showGreet(userId, entity.data, userAvatar, userName, isVip)
                } else {
                    Toast.makeText(mContext, "" + entity?.text, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    fun onEvent(event: PaiGreetEvent) {
        // The tag matches the one given to the dialog in getHiData, so greetings from other
        // screens are ignored.
        if (event.tag == "NewFriendMeetActivity") {
            DatingHiUtil.sayHi(event.uid, event.notifytext_id)
        }
    }

    fun onEvent(event: RewardSuccessEvent) {
        // If the empty panel is showing, a reward reloads the cards; otherwise it only unlocks
        // undo locally.
        if (binding.layoutEmpty.visibility == View.VISIBLE) {
            getData()
        } else {
            loginVip = 1
        }
    }

    fun showEmptyLayout() {
        // Despite its name, this fetches the next page on every call while hasMore is true; the
        // panel appears only when nothing more is expected and the adapter is empty.
        if (hasMore) {//还有更多数据，再次请求
            getData()
        } else {
            val list = mAdapter.getDataList()
            if (list == null || list.size == 0) {
                binding.layoutEmpty?.visibility = View.VISIBLE
                binding.layoutContent?.visibility = View.GONE
                // isNotFull picks the profile prompt, with refresh hidden, over the membership
                // prompt, with refresh shown; btnAction's click handler reads the label set here.
                if (isNotFull) {
                    binding.tvEmptyTitle?.text = getString(R.string.complete_meet_info)
                    binding.tvEmptyTip?.text = getString(R.string.complete_meet_info_tip)
                    binding.btnAction?.text = getString(R.string.now_go)
                    binding.btnRefresh?.visibility = View.GONE
                } else {
                    binding.tvEmptyTitle?.text = getString(R.string.vip_nolimit_meet)
                    binding.tvEmptyTip?.text = getString(R.string.meet_to_limit)
                    binding.btnAction?.text = getString(R.string.go_open)
                    binding.btnRefresh?.visibility = View.VISIBLE
                }
            } else {
                binding.layoutEmpty?.visibility = View.GONE
                binding.layoutContent?.visibility = View.VISIBLE
            }
        }
    }
}
