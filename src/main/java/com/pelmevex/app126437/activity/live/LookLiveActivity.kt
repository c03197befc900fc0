/*
 * Runs a viewer's live room. init() reads roomId and liveId, sets up the chat list, the gift-giver
 * list, the barrage controller and a main-thread handler, registers on the app bus and asks the
 * site for the live's details. A live that has already ended (status "2") goes straight to the end
 * page. Otherwise the anchor's name and the gift list are shown, the room socket is opened and the
 * first barrages are fetched. Bus events for this room bring gifts or the end of the live, and
 * onDestroy undoes the bus registration, the socket, the controller, the handler and the
 * coroutines.
 */
package com.pelmevex.app126437.activity.live

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmevex.app126437.MyApplication
import com.pelmevex.app126437.R
import com.pelmevex.app126437.activity.adapter.LeaderboardAdapter
import com.pelmevex.app126437.activity.adapter.LiveBarrageAdapter
import com.pelmevex.app126437.databinding.ActivityLookliveBinding
import com.pelmevex.app126437.entity.live.LiveBarrageEntity
import com.pelmevex.app126437.entity.live.LiveBulletEntity
import com.pelmevex.app126437.entity.live.LiveEntity
import com.pelmevex.app126437.entity.live.LiveGiftEntity
import com.pelmevex.app126437.entity.live.LiveOtherEntity
import com.pelmevex.app126437.entity.live.dataBean
import com.pelmevex.app126437.entity.live.userBean
import com.qianfanyun.base.apiservice.LiveApi
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import callback.ApiCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import live.ApiParams
import live.LiveUtils
import live.WebSocketHelper
import network.RetrofitManager
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import retrofit2.Call
import v1.BarrageController
import kotlin.jvm.internal.Ref

/**
 * The room where a viewer watches a live (opened by the "live" link with roomId and liveId): the anchor, the users
 * who sent gifts, the barrages fetched from the site every 10 s (in the chat list and over the picture), the gifts
 * that the room's socket announces; when the live ends, the viewer's end page.
 */
class LookLiveActivity : BaseActivity() {
    val binding: ActivityLookliveBinding by lazy { LookLiveBindingInflater(this).invoke() as ActivityLookliveBinding }

    var barrageAdapter: LiveBarrageAdapter? = null
    /** The chat list's line type of a barrage. */
    var barrageType = LiveUtils.BARRAGE_TEXT
    /** 1: the barrages also go in the chat list, and are fetched again every 10 s. */
    var barrageMode = 1
    /** The fetched barrages by the second of the live they were sent in; flown over the picture in that order. */
    val bulletMap: MutableMap<Long, MutableList<LiveBarrageEntity>> = LinkedHashMap()
    /** Where in the live (ms) the last fetched barrage was sent; the next fetch asks for those after it. */
    var playTime = 0L
    var previousTimeKey = 0L
    var barrageController: BarrageController? = null
    var barrageView: ViewGroup? = null
    var mHandler: Handler? = null
    /**
     * True while the screen is not visible: onStop sets it and onStart clears it.
     */
    var isStopped = false
    val userList: MutableList<userBean> = ArrayList()
    var userAdapter: LeaderboardAdapter? = null

    /**
     * Coroutines launched here run on the main thread, and onDestroy cancels all of them.
     */
    private val scope = MainScope()
    private var roomId: String? = null
    private var liveId: String? = null
    /**
     * Filled by the detail request; showFinish reads the anchor and the view count from it, so it
     * stays null if that request never succeeded.
     */
    private var live: dataBean? = null
    private var webSocket: WebSocket? = null

    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        roomId = intent.getStringExtra("roomId")
        liveId = intent.getStringExtra("liveId")
        // For message 100 the handler shows one second of barrages. bulletMap is a LinkedHashMap,
        // so its first key is the one inserted earliest, and removing that key means each second
        // is shown only once. An empty map makes the message a no-op, and returning true marks
        // every message as handled.
        mHandler = Handler(Looper.getMainLooper()) { msg ->
            if (msg.what == 100) {
                // the oldest second of barrages not shown yet
                val key = bulletMap.keys.firstOrNull()
                if (key != null) {
                    barrageController?.show(bulletMap.remove(key))
                }
            }
            true
        }
        barrageAdapter = LiveBarrageAdapter(this)
        binding.rvChatLooklive.layoutManager = LinearLayoutManager(this)
        binding.rvChatLooklive.adapter = barrageAdapter
        userAdapter = LeaderboardAdapter(this, null, false)
        binding.rvUserLooklive.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvUserLooklive.adapter = userAdapter
        barrageView = binding.llBarrageLooklive
        barrageController = BarrageController(BulletRefreshCallback(this))
        // Registered before the detail request, so gift and end events can arrive from then on;
        // onDestroy unregisters.
        MyApplication.getBus().register(this)
        getLiveDetail()
    }

    private fun getLiveDetail() {
        RetrofitManager.getInstance().create(LiveApi::class.java).liveDetail(ApiParams.liveDetail(), liveId)
            .enqueue(object : ApiCallback<BaseEntity<LiveEntity>>() {
                override fun onSuc(response: BaseEntity<LiveEntity>?) {
                    // Stored before the status check, so the end page of an already ended live
                    // still gets the anchor's name, avatar and uid.
                    live = response?.data?.live?.data
                    // "2" is the ended status, the same value onEvent(LiveOtherEntity) checks.
                    // Passing null makes showFinish take the view count from this detail.
                    if (response?.data?.status == "2") {
                        showFinish(null)
                        return
                    }
                    binding.tvNameLooklive.text = live?.user?.username ?: ""
                    userList.clear()
                    live?.gift?.users?.let { userList.addAll(it) }
                    userAdapter?.setData(userList)
                    // The socket is opened only for a live that is still running; each text
                    // message goes to WebSocketHelper.handleMessage.
                    webSocket = WebSocketHelper.connect(live?.room_url ?: "", socketListener)
                    getBulletData()
                }

                override fun onOtherRet(response: BaseEntity<LiveEntity>?, ret: Int) {
                }

                override fun onFail(call: Call<BaseEntity<LiveEntity>>?, t: Throwable?, httpCode: Int) {
                    // A failure that arrives after the user has already left is ignored; otherwise
                    // a toast is shown and the room closes, since it has no details to show.
                    if (isFinishing) {
                        return
                    }
                    Toast.makeText(this@LookLiveActivity, R.string.http_request_failed, Toast.LENGTH_SHORT).show()
                    finish()
                }

                override fun onAfter() {
                }
            })
    }

    /** Fetches the barrages sent since the last fetch. */
    fun getBulletData() {
        if (isFinishing) {
            return
        }
        // playTime asks only for barrages sent after the last fetched one; onOtherRet and onFail
        // do nothing, so a failed round adds no barrages.
        RetrofitManager.getInstance().create(LiveApi::class.java).getBullets(ApiParams.bullets(), liveId, playTime)
            .enqueue(object : ApiCallback<BaseEntity<List<LiveBulletEntity>>>() {
                override fun onSuc(response: BaseEntity<List<LiveBulletEntity>>?) {
                    // Each reply gets a fresh, empty list in a Ref holder, and addBulletBarrages
                    // receives it together with the reply's bullets, or an empty list when the
                    // reply has none.
                    val liveData = Ref.ObjectRef<MutableList<LiveBarrageEntity>>()
                    liveData.element = ArrayList()
                    scope.launch { addBulletBarrages(response?.data ?: emptyList(), this@LookLiveActivity, liveData) }
                }

                override fun onOtherRet(response: BaseEntity<List<LiveBulletEntity>>?, ret: Int) {
                }

                override fun onFail(call: Call<BaseEntity<List<LiveBulletEntity>>>?, t: Throwable?, httpCode: Int) {
                }

                override fun onAfter() {
                }
            })
    }

    fun scrollToLeft() {
        binding.rvUserLooklive.scrollToPosition(0)
    }

    /**
     * This is a property initializer, so the listener already exists from construction, before
     * getLiveDetail's callback passes it to connect.
     */
    private val socketListener: WebSocketListener = object : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            WebSocketHelper.handleMessage(text)
        }
    }

    fun onEvent(event: LiveGiftEntity?) {
        // Bus events come for every room and only this room's are taken; runOnUiThread moves the
        // work to the main thread whichever thread posted the event.
        if (event != null && event.room_id == roomId) {
            runOnUiThread { showGiftEvent(event, this) }
        }
    }

    fun onEvent(event: LiveOtherEntity?) {
        if (event != null && event.room_id == roomId && event.status == "2") {
            runOnUiThread { showFinish(event.view_num) }
        }
    }

    /** The live has ended: the viewer's end page, with the anchor and how many watched. */
    private fun showFinish(viewNum: String?) {
        // finish() makes isFinishing true, so a second call, for example one from the detail's
        // status and one from an end event, opens no second end page.
        if (isFinishing) {
            return
        }
        val user = live?.user
        val intent = Intent(this, LiveLookFinishActivity::class.java)
        intent.putExtra("username", user?.username ?: "")
        intent.putExtra("avatar", user?.avatar ?: "")
        // The event's count is used when there is one; the detail path passes null and falls back
        // to the live's own count.
        intent.putExtra("looknum", viewNum ?: live?.view_num)
        intent.putExtra("isfollow", user?.is_follow ?: 0)
        intent.putExtra("uid", user?.uid ?: 0)
        if (this.intent.getBooleanExtra("isFromLiveList", false)) {
            intent.putExtra("isFromLiveList", true)
        }
        startActivity(intent)
        finish()
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getBus().unregister(this)
        // 1000 is the WebSocket close code for a normal closure.
        webSocket?.close(1000, null)
        barrageController?.stop()
        // Dropping the pending messages stops barrages from being shown on a destroyed screen;
        // scope.cancel() then stops any barrage coroutine still running.
        mHandler?.removeCallbacksAndMessages(null)
        scope.cancel()
    }
}
