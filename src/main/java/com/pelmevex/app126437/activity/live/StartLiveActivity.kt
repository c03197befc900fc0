/*
 * Runs the host side of a live broadcast. It shows a pre-live form (title, bulletin, cover,
 * location, goods and an optional reservation time), asks the server to create the live, and plays
 * a three-second countdown. It then pushes the camera or the screen, with an overlay for counters,
 * barrage, gifts and background music. Portrait and landscape copies of the form and overlay are
 * kept in step by hand, and most methods treat a visible processing root view as "live in
 * progress". Timers post numbered messages to uiHandler, and the push URL is refreshed from the
 * elapsed-time tick before it expires. Server pushes arrive through the event-bus onEvent methods,
 * while the room WebSocket's text frames go to WebSocketHelper.
 */
package com.pelmevex.app126437.activity.live

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmevex.app126437.MyApplication
import com.pelmevex.app126437.R
import com.pelmevex.app126437.activity.adapter.LeaderboardAdapter
import com.pelmevex.app126437.activity.adapter.LiveBarrageAdapter
import com.pelmevex.app126437.databinding.ActivityStartliveBinding
import com.pelmevex.app126437.entity.live.LiveBarrageEntity
import com.pelmevex.app126437.entity.live.LiveBean
import com.pelmevex.app126437.entity.live.LiveBulletEntity
import com.pelmevex.app126437.entity.live.LiveEntity
import com.pelmevex.app126437.entity.live.LiveGiftEntity
import com.pelmevex.app126437.entity.live.LiveOtherEntity
import com.pelmevex.app126437.entity.live.dataBean
import com.pelmevex.app126437.entity.live.shareBean
import com.pelmevex.app126437.newforum.activity.ChooseMusicActivity
import com.pelmevex.app126437.util.ActivityMelsaNo
import com.pelmevex.app126437.util.AgreementUtils
import com.pelmevex.app126437.util.PermissionHelper
import com.pelmevex.app126437.wedgit.CameraGLSurfaceView
import com.pelmevex.app126437.wedgit.dialog.ShareDialog
import com.pelmevex.app126437.wedgit.dialog.live.BottomAddGoodsDialog
import com.pelmevex.app126437.wedgit.dialog.live.BottomMenuDialog
import com.pelmevex.app126437.wedgit.dialog.live.BottomMusicDialog
import com.pelmevex.app126437.wedgit.dialog.live.BottomPopularityDialog
import com.qianfan.qfim.qiniu.uploadtoken.Position
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.business.newforum.GetDataListener
import com.qianfanyun.base.business.photo.PictureSelector
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.LocationResultEntity
import com.qianfanyun.base.entity.forum.newforum.MusicModel
import com.qianfanyun.base.entity.photo.FileEntity
import com.qianfanyun.base.entity.webview.ShareEntity
import com.qianfanyun.base.live.listener.AudioMixListener
import com.qianfanyun.base.live.listener.AuthenticationResultCallback
import com.qianfanyun.base.live.listener.StreamStateChangedListener
import com.qianfanyun.base.live.listener.StreamStatusListener
import com.qianfanyun.base.map.LocationListener
import com.qianfanyun.base.util.DeviceUtils
import com.qianfanyun.base.util.ImageLoader
import com.qianfanyun.base.util.ReportNavigator
import com.qianfanyun.base.util.ScreenUtils
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog
import com.wangjing.dbhelper.model.SongEntity
import com.wangjing.utilslibrary.AppLaunchUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.LogUtils
import com.wangjing.utilslibrary.ResUtils
import callback.ApiCallback
import imageloader.DisplayOptions
import imageloader.ImageLoader as ImageLoaderUtil
import com.bigkoo.pickerview.builder.TimePickerBuilder
import prefs.PreferenceHelper
import datetime.DateUtils
import dialog.TipDialog
import com.bigkoo.pickerview.listener.CustomListener
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Timer
import com.bigkoo.pickerview.view.TimePickerView
import com.qianfanyun.base.apiservice.LiveApi
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.apache.commons.lang3.time.DurationFormatUtils
import org.json.JSONArray
import org.json.JSONException
import account.UserManager
import retrofit2.Call
import live.ApiParams
import live.BackgroundMusicHelper
import live.LiveStreamHelper
import live.LiveUtils
import datetime.TimeUtils
import datetime.TimerCallback
import live.WebSocketHelper
import location.LocationHelper
import network.RetrofitManager

/**
 * Implements CameraGLSurfaceView.ImageLoader so that initListener can register the activity on the
 * GL preview. Taps and zoom gestures on the preview come back through onSingleTapUp and
 * onZoomValueChanged.
 */
class StartLiveActivity : BaseActivity(), CameraGLSurfaceView.ImageLoader {
    /** 0: start the live now, 1: reserve a live */
    var reserveMode = 0
    /**
     * The dialogs below are built lazily on first use and then reused. Listeners attached when a
     * dialog is created stay in place for the rest of the activity's life.
     */
    private var musicDialog: BottomMusicDialog? = null
    private var goodsDialog: BottomAddGoodsDialog? = null
    private var popularityDialog: BottomPopularityDialog? = null
    private var mqiPickerDialog: TimePickerView? = null
    private var topLayoutParams: LinearLayout.LayoutParams? = null
    private var leaderboardAdapter: LeaderboardAdapter? = null
    private var barrageAdapter: LiveBarrageAdapter? = null
    private var barrageLayoutManager: LinearLayoutManager? = null

    /**
     * The same value goes both to ShareDialogBuilder and into the ShareEntity built by the share
     * button.
     */
    var shareType = 3

    /**
     * Live duration in seconds. countdownTick seeds it with timeOffset, so the display starts at
     * the time already passed since the server start_time, and each 100 message adds one.
     */
    private var elapsedSeconds: Int = 0
    /**
     * Milliseconds left before a reserved live starts. applyLiveInfo sets it and each 101 message
     * takes 1000 off it; null is read as 0.
     */
    private var countTime: Long? = null
    var elapsedTime: String? = null

    var liveBean: LiveBean? = null
    private var pushStream: String? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * The push_stream_expire value from the server, a decimal string compared against seconds
     * streamed since timeOffset was last taken. When it is null it is read as "0".
     */
    private var expireTime: String? = null

    /**
     * Set when the camera streamer reports state 13. While it is true, a later state 1 restarts
     * camera streaming, but only if the live page is showing.
     */
    private var screenCaptureFailed = false
    /**
     * Seconds between the server start_time and the moment the local clock was read. Handler 100
     * subtracts it from elapsedSeconds to get the seconds pushed since the last URL refresh.
     */
    private var timeOffset = 0

    // mixmusic
    private var musicPath: String? = null
    private var musicModel: MusicModel? = null
    /**
     * Only records whether a track path existed when the music picker was opened, and is passed to
     * the picker.
     */
    private var hasMusic = false

    private var locationSuccess = false
    private var headsetReceiver: HeadsetPlugReceiver? = null
    /**
     * Music position in seconds, shared by the local player and the stream audio mix. This lets a
     * headset plug or unplug resume the track at the same point.
     */
    private var musicPosition: Int = 0
    /**
     * Last state seen from ACTION_HEADSET_PLUG. When true, music runs in the stream audio mix;
     * when false, it runs through BackgroundMusicHelper.
     */
    private var headsetConnected = false
    private var isFinish = false
    /**
     * Once true, countTimer ticks stop posting 101. A late tick therefore cannot call startLive a
     * second time.
     */
    private var countdownEnded = false
    private var countTimer: Timer? = null
    private var elapsedTimer: Timer? = null
    /**
     * True from camera state 1 until onStop. It gates tap-to-focus and decides whether
     * countdownTick starts pushing and starts the duration timer.
     */
    private var streaming = false
    private var isClosing = false
    private var pendingCount = 0
    /**
     * The one room connection. Null means none is open, and only then does applyLiveInfo connect.
     */
    private var webSocket: WebSocket? = null
    private var cameraId = 0

    private var livingDialog: Custom2btnDialog? = null
    private var bottomMenuDialog: BottomMenuDialog? = null

    private var coverUrl: String? = null
    private var coverFileName: String? = null
    /**
     * Set when the screen streamer reports state 1. The bottom menu refuses to switch to screen
     * live before this.
     */
    private var screenReady = false
    private var isBackgroundMusicMuted = false
    /**
     * True once playBackgroundMusic sees playback start. It controls the music bar, the headset
     * hand-over and whether the bottom music button may pick a track.
     */
    private var hasBackgroundMusic = false
    private var musicTipDialog: Custom2btnDialog? = null
    private var closeDialog: Custom2btnDialog? = null

    /**
     * What-codes for location results on uiHandler; they do not clash with the timer codes 100 to
     * 102.
     */
    private val locationSuccessWhat = 2
    /**
     * When true, closeLive sends nothing unless isReOpen forces it.
     */
    var liveEnded = false
    private val locationFailWhat = 1
    private var locationDialog: Custom2btnDialog? = null
    private var locationCity: String? = null

    /**
     * Stays 0.0 until a location fix arrives and goes back to 0.0 on failure. startLive sends the
     * values as they are.
     */
    private var longitude: Double = 0.0
    private var latitude: Double = 0.0
    /**
     * Reservation time kept as a string. showTimePicker stores epoch milliseconds, and
     * applyLiveInfo stores the server start_time, which it multiplies by 1000.
     */
    private var appointmentTime: String? = null

    private var locationAddress = ""

    /**
     * Seconds shown by the pre-push countdown. countdownTick decrements it down to zero.
     */
    private var countdownSeconds = 3L
    private var firstMusicPrompt = true
    /**
     * WebSocket reconnect attempts left. closeWebSocket(true) uses one up, and a successful open
     * or onResume resets it to 5.
     */
    private var retryCount = 5
    /**
     * Server live id, -1 until applyLiveInfo reads it. uploadGoods sends goods to this id.
     */
    private var liveId = -1

    /**
     * Leaderboard ranks, shared with LeaderboardAdapter and changed by LiveUtils.updateLeaderboard
     * when gifts arrive. LinkedHashMap keeps insertion order.
     */
    private var rankMap: MutableMap<Int, Int> = LinkedHashMap()

    /**
     * Created on the first getBinding call and then cached. Every view access in the activity goes
     * through getBinding.
     */
    private val bindingLazy = lazy { StartLiveActivityBindingFactory(this).invoke() as ActivityStartliveBinding }
    fun getBinding(): ActivityStartliveBinding {
        return bindingLazy.value
    }

    // 100: live duration tick, 101: reservation countdown tick, 102: music progress refresh
    private val uiHandler: Handler = object : Handler() {
        // Every branch touches views. The no-argument Handler binds to the looper of the thread
        // that builds the activity, which is the main thread, so timer threads can safely post
        // here.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when {
                // Location success stores the city sent under the bundle key that requestLocation
                // sets. It then swaps the location icon for the city label in both orientation
                // layouts.
                msg.what == locationSuccessWhat -> {
                    locationSuccess = true
                    locationCity = msg.data.getString("LOCATION_CITY")

                    getBinding().layoutBeforeLand.ivAddressStartliveBeforeLand.setVisibility(View.GONE)
                    getBinding().layoutBeforePort.ivAddressStartliveBeforePort.setVisibility(View.GONE)
                    getBinding().layoutBeforeLand.llLocationSuccessStartliveBeforeLand.setVisibility(View.VISIBLE)
                    getBinding().layoutBeforePort.llLocationSuccessStartliveBeforePort.setVisibility(View.VISIBLE)
                    getBinding().layoutBeforeLand.tvAddressStartliveBeforeLand.setText(locationCity)
                    getBinding().layoutBeforePort.tvAddressStartliveBeforePort.setText(locationCity)

                }

                // Failure also clears city, address and coordinates, so startLive sends an empty
                // location. Tapping a successful location posts this same message to clear it.
                msg.what == locationFailWhat -> {
                    locationSuccess = false
                    getBinding().layoutBeforeLand.ivAddressStartliveBeforeLand.setVisibility(View.VISIBLE)
                    getBinding().layoutBeforePort.ivAddressStartliveBeforePort.setVisibility(View.VISIBLE)
                    getBinding().layoutBeforeLand.llLocationSuccessStartliveBeforeLand.setVisibility(View.GONE)
                    getBinding().layoutBeforePort.llLocationSuccessStartliveBeforePort.setVisibility(View.GONE)
                    getBinding().layoutBeforeLand.ivAddressStartliveBeforeLand.setImageResource(R.mipmap.location_startlive_off)
                    getBinding().layoutBeforePort.ivAddressStartliveBeforePort.setImageResource(R.mipmap.location_startlive_off)
                    locationCity = ""
                    locationAddress = ""
                    longitude = 0.0
                    latitude = 0.0
                    getBinding().layoutBeforeLand.tvAddressStartliveBeforeLand.text = ""
                    getBinding().layoutBeforePort.tvAddressStartliveBeforePort.text = ""
                }

                // Sent once a second by elapsedTimer. It advances the duration, reformats it from
                // milliseconds, and checks whether the push URL is close to expiry.
                msg.what == 100 -> {
                    elapsedSeconds++
                    elapsedTime = TimeUtils.formatTime(elapsedSeconds * 1000)
                    getBinding().layoutProcessing.layoutTop.tvDurationTopStartliveProcessing.text = elapsedTime
                    // Adds a ten-second margin. Example: timeOffset 600, elapsedSeconds 890 and
                    // expireTime "300" give 10 + 290 = 300 ≥ 300, so the status is refreshed. A
                    // null expireTime counts as 0, so the condition holds on every tick.
                    var remainingSeconds = 10 + (elapsedSeconds - timeOffset).toLong()
                    if (remainingSeconds >= (expireTime ?: "0").toLong()) {
                        fetchLiveStatus()
                    }
                }

                // Reservation countdown tick, sent once a second by countTimer until
                // countdownEnded is set.
                msg.what == 101 -> {
                    countTime = (countTime ?: 0L) - 1000
                    // Only a positive remainder is formatted with DurationFormatUtils; at zero or
                    // below both labels are cleared.
                    val countTs = if ((countTime ?: 0L) > 0) DurationFormatUtils.formatDuration(countTime ?: 0L, "") else ""
                    getBinding().layoutBeforePort.tvCountTimeStartliveBeforePort.text = countTs
                    getBinding().layoutBeforeLand.tvCountTimeStartliveBeforeLand.text = countTs
                    // Example: 2500 ms becomes 1500, then 500, then -500, so the live starts on
                    // the third tick. reserveMode switches to 0 first, so startLive asks for an
                    // immediate live rather than another reservation.
                    if ((countTime ?: 0L) <= 0) {
                        countTimer?.cancel()
                        countdownEnded = true
                        getBinding().layoutBeforeLand.tvCountTimeStartliveBeforeLand.text = ""
                        getBinding().layoutBeforePort.tvCountTimeStartliveBeforePort.text = ""

                        getBinding().layoutBeforePort.rlTimeStartliveBeforePort.visibility = View.GONE
                        getBinding().layoutBeforeLand.rlTimeStartliveBeforeLand.visibility = View.GONE
                        reserveMode = 0
                        startLive()
                    }
                }

                // Music-dialog progress refresh. BackgroundMusicHelper values are multiplied by
                // 1000 to match the dialog's scale, which the seek listener divides by 1000 to
                // undo.
                msg.what == 102 -> {
                    if (musicDialog != null) {
                        musicDialog!!.setProgress(
                            BackgroundMusicHelper.getCurrentPosition() * 1000,
                            BackgroundMusicHelper.getDuration() * 1000
                        )
                        // Re-posts itself, so the progress keeps refreshing while the headset
                        // stays unplugged. The loop ends when the headset connects or the dialog
                        // is null.
                        if (!headsetConnected) {
                            sendEmptyMessage(102)
                        }
                    }
                }
            }
        }
    }

    /**
     * The same two watcher instances serve the title and bulletin fields of all three layouts.
     * Typing in any one field refreshes the hint icon or counter in every layout.
     */
    private fun initListener() {
        getBinding().glSurfaceViewStartlive.setListener(this)
        getBinding().layoutBeforeLand.etTitleStartliveBeforeLand.addTextChangedListener(titleTextWatcher)
        getBinding().layoutBeforePort.etTitleStartliveBeforePort.addTextChangedListener(titleTextWatcher)
        getBinding().layoutCoverProcessing.etTitleStartliveProcessing.addTextChangedListener(titleTextWatcher)
        getBinding().layoutBeforeLand.etBulletinStartliveBeforeLand.addTextChangedListener(bulletinTextWatcher)
        getBinding().layoutBeforePort.etBulletinStartliveBeforePort.addTextChangedListener(bulletinTextWatcher)
        getBinding().layoutCoverProcessing.etBulletinStartliveProcessing.addTextChangedListener(bulletinTextWatcher)

    }

    /**
     * The order matters. The stream helper is set up with the user id before either streamer, and
     * the push URL comes from the intent before both streamers get it. The headset receiver is
     * registered before any music can play. The screen streamer is sized 480 by 848.
     */
    override fun init(savedInstanceState: Bundle?) {
        LiveStreamHelper.init(mContext, ActivityMelsaNo.getUserId())
        MyApplication.getBus().register(this)
        initView()
        registerHeadsetReceiver()
        pushStream = intent.getStringExtra("push_stream")
        // Screen streamer states: 1 marks screen capture ready for the bottom menu, and 14 only
        // shows a toast.
        LiveStreamHelper.initScreenStreaming(mContext, pushStream ?: "", 480, 848, object : StreamStateChangedListener {
                override fun streamingStateChange(type: Int) {
                    when (type) {
                        1 -> screenReady = true
                        14 -> Toast.makeText(mContext, "Request screen capturing fail", Toast.LENGTH_LONG).show()
                    }
                }
            }, createScreenStatusListener(), ResUtils.getString(R.string.debug)
        )
        // Camera streamer states: 1 marks streaming ready and records the camera id, and 13 marks
        // a failure that the next state 1 recovers from.
        LiveStreamHelper.initCameraStreaming(this, getBinding().glSurfaceViewStartlive, pushStream ?: "", object : StreamStateChangedListener {
                override fun streamingStateChange(type: Int) {
                    when (type) {
                        1 -> {
                            streaming = true
                            cameraId = LiveStreamHelper.getCameraId()
                            // Restarts only while the live page is visible. The audio mix is
                            // restarted only if the headset is in and the mix was already playing.
                            if (screenCaptureFailed && getBinding().layoutProcessing.rlRootStartliveProcessing.visibility == View.VISIBLE) {
                                LogUtils.d("", "")
                                LiveStreamHelper.startCameraStreaming()
                                // Lets LiveUtils react to the restarted stream before the audio
                                // mix is started again.
                                LiveUtils.onStreamRestarted(mContext)
                                if (hasBackgroundMusic
                                    && LiveStreamHelper.isAudioMixPlaying()
                                    && headsetConnected
                                ) {
                                    LiveStreamHelper.restartAudioMix()
                                }
                            }
                        }
                        13 ->
                            screenCaptureFailed = true
                    }
                }
            }, createCameraStatusListener(), ResUtils.getString(R.string.debug)
        )

        // The "status" extra defaults to 2, which leaves the empty form as it is.
        expireTime = intent.getStringExtra("expireTime")
        liveBean = intent.getSerializableExtra("live") as LiveBean?
        when (intent.getIntExtra("status", 2)) {
            // Status 0 resumes a reserved live: it fills the form and starts the countdown, or
            // starts the live at once if the time has passed.
            0 -> {
                reserveMode = 1
                applyLiveInfo(0)
            }
            // Status 1 means a live is already running. The dialog's cancel button finishes the
            // activity, and confirm calls closeLive(true).
            1 -> {
                if (livingDialog == null) {
                    livingDialog = createCustomDialog("living")
                }
                livingDialog?.showInfo(
                    "您有一个直播正在进行\n\n取消直播将退出此页面，不影响其他设备直播，重新开始直播将关闭其他设备直播",
                    "", ""
                )
            }
        }
    }

    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }

    /**
     * Called on rotation when the activity handles the change itself. It passes a portrait flag so
     * both layout sets swap without the activity being recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        updateOrientationLayout(orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    /**
     * Sets up the status-bar spacers, the link styling, the leaderboard and barrage lists, and the
     * text watchers. It ends with the form editable.
     */
    private fun initView() {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // A single LayoutParams with the status-bar height is shared by the top spacer of each
        // layout. It is kept in topLayoutParams so the cover page can reuse it.
        params.height = ScreenUtils.getStatusBarHeight(this@StartLiveActivity)
        topLayoutParams = params
        getBinding().layoutBeforeLand.viewTopStartliveBeforeLand.layoutParams = params
        getBinding().layoutBeforePort.viewTopStartliveBeforePort.layoutParams = params
        getBinding().layoutProcessing.rlRootStartliveProcessing.findViewById<View>(R.id.view_top_startlive_processing)!!.layoutParams = params
        // Underlines the privacy and admin links in both orientations.
        getBinding().layoutBeforeLand.tvPrivacyStartliveBeforeLand.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        getBinding().layoutBeforePort.tvPrivacyStartliveBeforePort.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        getBinding().layoutBeforeLand.tvAdminStartliveBeforeLand.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        getBinding().layoutBeforePort.tvAdminStartliveBeforePort.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // A reversed horizontal layout, so the first leaderboard item is drawn at the right-hand
        // end.
        val llm = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
        llm.setStackFromEnd(false)
        getBinding().layoutProcessing.layoutTop.rvLeaderboardTopStartliveProcessing.layoutManager = llm
        leaderboardAdapter = LeaderboardAdapter(mContext, rankMap, false)
        // The "more" action opens the popularity dialog, built once with the live id, or -1 when
        // there is no live yet. It reloads on every open.
        leaderboardAdapter!!.setOnMoreClick {
            if (popularityDialog == null) {
                popularityDialog = BottomPopularityDialog(mContext, 0, liveBean?.data?.id?.toInt() ?: -1)
            }
            popularityDialog?.reload()
            popularityDialog?.show()
        }
        getBinding().layoutProcessing.layoutTop.rvLeaderboardTopStartliveProcessing.adapter = leaderboardAdapter

        barrageLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        barrageLayoutManager!!.setSmoothScrollbarEnabled(true)

        getBinding().layoutProcessing.rvBarrageBottomStartliveProcessing.layoutManager = barrageLayoutManager
        getBinding().layoutProcessing.rvBarrageBottomStartliveProcessing.itemAnimator = DefaultItemAnimator()
        barrageAdapter = LiveBarrageAdapter(this)
        // A barrage click passes the sender's uid. Null clicks and clicks on the host's own
        // messages are ignored; any other sender gets a report prompt.
        barrageAdapter!!.setOnItemClickListener { element: Int? ->
            val uid: Int = UserManager.getInstance().getUid()
            if (element != null && uid != element.toInt()) {
                LogUtils.d("currentlog startlive$element")
                val customDialog = TipDialog(mContext)
                customDialog.showInfo("", "", "")
                customDialog.getConfirmButton().setOnClickListener(
                    {
                        // Report arguments are the live id, the room id parsed as an integer, the
                        // reported uid and the host's uid. Missing ids become -1.
                        ReportNavigator.openReport(
                            mContext, liveBean?.data?.id?.toInt() ?: -1,
                            if (liveBean?.data?.room_id != null) Integer.parseInt(liveBean?.data?.room_id!!) else -1,
                            element,
                            UserManager.getInstance().getUid()
                        )
                        customDialog.dismiss()
                    })
                customDialog.show()
            }
        }
        getBinding().layoutProcessing.rvBarrageBottomStartliveProcessing.adapter = barrageAdapter
        initListener()
        setFieldsEnabled(true)
    }

    /**
     * Locks or unlocks the title, bulletin and cover pickers in both orientations. applyLiveInfo
     * locks them while a reservation countdown runs and unlocks them when the reserved time has
     * already passed.
     */
    private fun setFieldsEnabled(canEdit: Boolean) {
        getBinding().layoutBeforePort.etTitleStartliveBeforePort.isEnabled = canEdit
        getBinding().layoutBeforeLand.etTitleStartliveBeforeLand.isEnabled = canEdit
        getBinding().layoutBeforePort.etBulletinStartliveBeforePort.isEnabled = canEdit
        getBinding().layoutBeforeLand.etBulletinStartliveBeforeLand.isEnabled = canEdit
        getBinding().layoutBeforePort.ivAddCoverStartliveBeforePort.isEnabled = canEdit
        getBinding().layoutBeforeLand.ivAddCoverStartliveBeforeLand.isEnabled = canEdit
        getBinding().layoutBeforePort.ivCoverStartliveBeforePort.isEnabled = canEdit
        getBinding().layoutBeforeLand.ivCoverStartliveBeforeLand.isEnabled = canEdit
    }

    private val titleTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // Shows the title hint icon only while the field is empty, for all three layouts at once,
        // whichever field fired.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val length = if (s != null) s.length else 0
            getBinding().layoutBeforePort.ivTitleStartliveBeforePort.visibility = if (length > 0) View.GONE else View.VISIBLE
            getBinding().layoutBeforeLand.ivTitleStartliveBeforeLand.visibility = if (length > 0) View.GONE else View.VISIBLE
            getBinding().layoutCoverProcessing.ivTitleStartliveProcessing.visibility = if (length > 0) View.GONE else View.VISIBLE
        }

        override fun afterTextChanged(s: Editable?) {}
    }
    private val bulletinTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        // Example: 12 characters show "12/60" in every layout. Nothing here enforces the 60 limit.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val length = if (s != null) s.length else 0
            getBinding().layoutBeforeLand.tvBulletinNumStartliveBeforeLand.text = "$length/60"
            getBinding().layoutBeforePort.tvBulletinNumStartliveBeforePort.text = "$length/60"
            getBinding().layoutCoverProcessing.tvBulletinNumStartliveProcessing.text = "$length/60"
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Pausing the camera and clearing streaming means taps stop focusing until the camera reports
     * state 1 again.
     */
    override fun onStop() {
        super.onStop()
        streaming = false
        LiveStreamHelper.pauseCamera()
        // The background tip appears only during a live, when the whole app has left the
        // foreground rather than just this screen.
        if (getBinding().layoutProcessing.rlRootStartliveProcessing.visibility == View.VISIBLE && !AppLaunchUtils.isAppForeground()) {
            LiveUtils.showBackgroundTip(this)
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Keeps the screen on while visible and gives the WebSocket its full five reconnect attempts
     * again.
     */
    override fun onResume() {
        super.onResume()
        // During screen live the camera preview stays paused, as the bottom menu left it.
        if (!LiveStreamHelper.isScreenStreaming()) {
            LiveStreamHelper.resumeCamera()
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (retryCount != 5) {
            retryCount = 5
        }
    }

    /**
     * Returns true to consume the tap only while streaming. The focus helper draws its indicator
     * inside the focus overlay.
     */
    override fun onSingleTapUp(event: MotionEvent?): Boolean {
        return if (streaming) {
            LiveStreamHelper.manualFocus(event, getBinding().layoutFocus.rlFocusArea, getBinding().layoutFocus.ivFocusIndicator)
            true
        } else {
            false
        }
    }

    /**
     * Zoom gestures are never handled.
     */
    override fun onZoomValueChanged(factor: Float): Boolean {
        return false
    }

    /**
     * One click handler for the whole screen, keyed by view id. Most branches cover the portrait
     * and landscape views together.
     */
    fun onViewClick(view: View?) {
        when (view?.id) {
            R.id.iv_finish_startlive_before_port, R.id.iv_finish_startlive_before_land -> finish()
            R.id.iv_finish_top_startlive_processing -> showCloseDialog()
            // Picks a single image, cropped, for the live position. The result is handled by
            // handleCoverResult.
            R.id.iv_add_cover_startlive_before_port, R.id.iv_add_cover_startlive_before_land, R.id.iv_cover_startlive_before_port, R.id.iv_cover_startlive_before_land, R.id.iv_add_cover_startlive_processing, R.id.iv_cover_startlive_processing -> {
                val activity = this
                PictureSelector.create().onlyImage(true).maxCount(1).crop(true).position(Position.LIVE).forResult { list ->
                    handleCoverResult(activity, list)
                }
            }
            // Hides the keyboard before rotating, so it does not stay attached to a field that the
            // orientation swap hides.
            R.id.iv_screen_startlive_before_port, R.id.iv_screen_startlive_before_land -> {
                hideKeyboard()
                LiveStreamHelper.switchOrientation(this)
            }
            R.id.iv_title_startlive_before_port -> getBinding().layoutBeforePort.etTitleStartliveBeforePort.isFocusable = true
            // Flips the filter, then reads the new state back to set the label and icon in both
            // orientations.
            R.id.ll_filter_startlive_before_port, R.id.ll_filter_startlive_before_land -> {
                LiveStreamHelper.setFilterEnabled(!LiveStreamHelper.isFilterEnabled())
                getBinding().layoutBeforePort.tvFilterStartliveBeforePort.text = if (LiveStreamHelper.isFilterEnabled()) "" else ""
                getBinding().layoutBeforeLand.tvFilterStartliveBeforeLand.text = if (LiveStreamHelper.isFilterEnabled()) "" else ""
                getBinding().layoutBeforePort.ivFilterStartliveBeforePort.setImageResource(
                    if (LiveStreamHelper.isFilterEnabled()) R.mipmap.ic_filter_off_white else R.mipmap.ic_filter
                )
                getBinding().layoutBeforeLand.ivFilterStartliveBeforeLand.setImageResource(
                    if (LiveStreamHelper.isFilterEnabled()) R.mipmap.ic_filter_off_white else R.mipmap.ic_filter
                )
            }
            // Tapping a known location clears it through the failure message. Otherwise the
            // permission is checked and a new fix is requested.
            R.id.ll_location_success_startlive_before_port, R.id.iv_address_startlive_before_port, R.id.ll_location_success_startlive_before_land, R.id.iv_address_startlive_before_land -> if (locationSuccess) {
                uiHandler.sendEmptyMessage(locationFailWhat)
            } else {
                checkLocationPermission()
            }
            // Immediate start. Clearing appointmentTime drops any reservation time picked before.
            R.id.rl_start_startlive_before_land, R.id.rl_start_startlive_before_port -> {
                reserveMode = 0
                appointmentTime = ""
                startLive()
            }
            // Flips isBackgroundMusicMuted and uses it only to show or hide the reserve button.
            // INVISIBLE keeps the button's space in the layout.
            R.id.iv_start_startlive_before_land, R.id.iv_start_startlive_before_port -> {
                isBackgroundMusicMuted = !isBackgroundMusicMuted
                getBinding().layoutBeforeLand.rlReserveStartliveBeforeLand.visibility =
                    if (isBackgroundMusicMuted) View.INVISIBLE else View.VISIBLE
                getBinding().layoutBeforePort.rlReserveStartliveBeforePort.visibility =
                    if (isBackgroundMusicMuted) View.INVISIBLE else View.VISIBLE
            }
            R.id.iv_title_startlive_before_land -> getBinding().layoutBeforeLand.etTitleStartliveBeforeLand.isFocusable = true
            R.id.iv_switch_startlive_before_land, R.id.iv_switch_startlive_before_port -> LiveStreamHelper.switchCamera()
            // Both countdown labels being non-empty means a reservation countdown is running, so a
            // second reservation is refused. Otherwise reservation mode is set before the picker
            // opens.
            R.id.rl_reserve_startlive_before_port, R.id.rl_reserve_startlive_before_land -> if (LiveUtils.isNotEmpty(getBinding().layoutBeforePort.tvCountTimeStartliveBeforePort.text.toString())
                && LiveUtils.isNotEmpty(getBinding().layoutBeforeLand.tvCountTimeStartliveBeforeLand.text.toString())
            ) Toast.makeText(mContext, "您已经预约过了", Toast.LENGTH_LONG).show() else {
                reserveMode = 1
                showTimePicker()
            }
            R.id.rl_goods_startlive_before_port, R.id.rl_goods_startlive_before_land -> showGoodsDialog()
            R.id.tv_privacy_startlive_before_port, R.id.tv_privacy_startlive_before_land -> AgreementUtils.openPrivacyPolicy(
                mContext
            )
            R.id.tv_admin_startlive_before_port, R.id.tv_admin_startlive_before_land -> LiveUtils.openAdminPage(this)
            R.id.tv_music_close_top_startlive_processing_port, R.id.tv_music_close_top_startlive_processing_land -> {
                if (musicTipDialog == null) {
                    musicTipDialog = createCustomDialog("music")
                }
                musicTipDialog?.showInfo("", "", "")
            }
            // With a headset, the stream audio mix is toggled and moved to musicPosition. The
            // seconds are converted to milliseconds, the same scale as the duration.
            R.id.iv_play_music_top_startlive_processing_port, R.id.iv_play_music_top_startlive_processing_land -> if (headsetConnected) {
                LiveStreamHelper.toggleAudioMix()
                LiveStreamHelper.seekAudioMix(
                    musicPosition * 1000,
                    BackgroundMusicHelper.getDuration() * 1000
                )
                setPlayingState(LiveStreamHelper.isAudioMixPlaying())
            } else {
                // Without a headset, the local player is toggled. Starting it also restarts the
                // 102 progress loop.
                val helper = BackgroundMusicHelper
                if (helper.isPlaying()) {
                    helper.pause()
                    setPlayingState(false)
                } else {
                    helper.start()
                    // If musicPosition was never set but the player has already moved, the
                    // player's position is used, so seekTo does not rewind to zero.
                    if (musicPosition == 0 && 0 != helper.getCurrentPosition()) {
                        musicPosition = helper.getCurrentPosition()
                    }
                    helper.seekTo(musicPosition)
                    uiHandler.sendEmptyMessage(102)
                    setPlayingState(true)
                }
            }
            // Closes the bottom menu and opens the music dialog, creating it and its seek listener
            // on first use.
            R.id.rl_sound_effects_top_startlive_processing_port, R.id.rl_sound_effects_top_startlive_processing_land -> {
                bottomMenuDialog?.dismiss()
                if (musicDialog == null) {
                    musicDialog = BottomMusicDialog(mContext)
                    musicDialog!!.setOnSeekBarChangeListener { viewId: Int, start: Int, end: Int ->
                        when (viewId) {
                            // Position bar: with a headset, the raw values go to the audio mix.
                            // Without one, 65000 becomes musicPosition 65, and the local player
                            // seeks there.
                            R.id.seekBarM_dialog_live_bottom_music -> if (headsetConnected) {
                                LiveStreamHelper.seekAudioMix(
                                    start,
                                    end
                                )
                            } else {
                                musicPosition = start / 1000
                                BackgroundMusicHelper.seekTo(musicPosition)
                            }
                            // Volume bar: the mix receives the raw value, while the local player
                            // gets a fraction, so 50 becomes 0.5f.
                            R.id.seekBarP_dialog_live_bottom_music -> if (headsetConnected) {
                                LiveStreamHelper.setAudioMixVolume(start)
                            } else {
                                BackgroundMusicHelper.setVolume(start * 0.01f)
                            }
                        }
                    }
                }
                // Without a headset, progress is shown at once and the refresh loop starts. With
                // one, updates come from the audio mix's onProgress.
                if (!headsetConnected) {
                    if (musicDialog != null) {
                        musicDialog!!.setProgress(
                            BackgroundMusicHelper.getCurrentPosition() * 1000,
                            BackgroundMusicHelper.getDuration() * 1000
                        )
                    }
                    uiHandler.sendEmptyMessage(102)
                }
                musicDialog?.show()
                // The dialog tip shows only the first time in this activity.
                if (firstMusicPrompt) {
                    firstMusicPrompt = false
                    musicDialog?.showTip()
                }
            }
            // Replaces the current track: openMusicPicker(1) stops both players before the new one
            // starts.
            R.id.rl_select_music_top_startlive_processing_port, R.id.rl_select_music_top_startlive_processing_land -> openMusicPicker(
                1
            )
            R.id.iv_gift_bottom_startlive_processing -> {
                if (popularityDialog == null) {
                    popularityDialog = BottomPopularityDialog(mContext, 0, liveBean?.data?.id?.toInt() ?: -1)
                }
                popularityDialog?.reload()
                popularityDialog?.show()
            }
            // Shares the live id, or "0" without a live, plus the share fields of the current
            // liveBean. Missing text fields become empty strings.
            R.id.iv_share_bottom_startlive_processing -> {
                val share: shareBean? = liveBean?.data?.share
                ShareDialog
                    .ShareDialogBuilder(mContext, shareType)
                    .build()
                    .show(
                        ShareEntity(
                            (liveBean?.data?.id ?: 0).toString(),
                            share?.title ?: "", share?.url ?: "", share?.content ?: "",
                            share?.image ?: "", shareType, 1, share?.direct ?: "",
                            share?.url, null, ""
                        ), null, null
                    )
            }
            // Also hides the settings hint dot for good once the menu has been opened.
            R.id.iv_setting_bottom_startlive_processing -> {
                showBottomMenu()
                getBinding().layoutProcessing.viewSettingTipStartliveProcessing.visibility = View.GONE
            }
            // The bottom music button only adds a first track. Once music is playing it just
            // reports that music is already added.
            R.id.iv_music_bottom_startlive_processing -> if (!hasBackgroundMusic) {
                openMusicPicker(0)
            } else {
                Toast.makeText(mContext, "已添加背景音乐", Toast.LENGTH_SHORT).show()
            }
            R.id.iv_goods_bottom_startlive_processing -> showGoodsDialog()
            // Leaving the cover editor brings back the live overlay. The music bar returns only
            // for the current orientation, and only if music is on.
            R.id.iv_back_cover_startlive_processing -> {
                getBinding().layoutCoverProcessing.rlRootCoverStartliveProcessing.visibility = View.GONE
                getBinding().layoutProcessing.rlRootStartliveProcessing.visibility = View.VISIBLE
                if (hasBackgroundMusic) {
                    val b =
                        resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                    getBinding().rlMusicTopStartliveProcessingPort.visibility = if (b) View.VISIBLE else View.GONE
                    getBinding().rlMusicTopStartliveProcessingLand.visibility = if (b) View.GONE else View.VISIBLE
                } else {
                    getBinding().rlMusicTopStartliveProcessingPort.visibility = View.GONE
                    getBinding().rlMusicTopStartliveProcessingLand.visibility = View.GONE
                }
            }
            // Confirms edits from the cover editor through the update request in createLive.
            R.id.rl_reserve_startlive_processing -> createLive()
        }
    }

    /**
     * b is true for portrait. Rotation needs the form, the overlay spacers, the music bar and the
     * barrage height adjusted together.
     */
    private fun updateOrientationLayout(b: Boolean) {
        val rlpP = getBinding().layoutProcessing.rvBarrageBottomStartliveProcessing.layoutParams
        getBinding().layoutProcessing.rlRootStartliveProcessing.findViewById<View>(R.id.view_margintop_startlive_processing)!!.visibility =
            if (b) View.VISIBLE else View.GONE
        // While live, both pre-live forms stay hidden whatever the orientation; otherwise only the
        // form for the new orientation shows.
        if (getBinding().layoutProcessing.rlRootStartliveProcessing.visibility == View.VISIBLE) {
            getBinding().layoutBeforePort.rlContentStartliveBeforePort.visibility = View.GONE
            getBinding().layoutBeforeLand.rlContentStartliveBeforeLand.visibility = View.GONE
        } else {
            getBinding().layoutBeforePort.rlContentStartliveBeforePort.visibility = if (b) View.VISIBLE else View.GONE
            getBinding().layoutBeforeLand.rlContentStartliveBeforeLand.visibility = if (b) View.GONE else View.VISIBLE
        }
        if (hasBackgroundMusic) {
            getBinding().rlMusicTopStartliveProcessingPort.visibility = if (b) View.VISIBLE else View.GONE
            getBinding().rlMusicTopStartliveProcessingLand.visibility = if (b) View.GONE else View.VISIBLE
        }
        if (getBinding().layoutCoverProcessing.rlRootCoverStartliveProcessing.visibility == View.VISIBLE) {
            getBinding().layoutCoverProcessing.rlRootCoverStartliveProcessing.findViewById<View>(R.id.psapce_title_startlive_processing)!!.visibility =
                if (b) View.VISIBLE else View.GONE
            getBinding().layoutCoverProcessing.rlRootCoverStartliveProcessing.findViewById<View>(R.id.psapce_bulletin_startlive_processing)!!.visibility =
                if (b) View.VISIBLE else View.GONE
            getBinding().layoutCoverProcessing.rlRootCoverStartliveProcessing.findViewById<View>(R.id.psapce_reserve_startlive_processing)!!.visibility =
                if (b) View.VISIBLE else View.GONE
            getBinding().layoutCoverProcessing.rlRootCoverStartliveProcessing.findViewById<View>(R.id.view_top_startlive_processing)!!.visibility =
                if (b) View.VISIBLE else View.GONE
        }
        // Copies text from the form being left into the one now shown. Example: turning to
        // portrait copies the landscape title into the portrait field, and the watchers then
        // refresh the hint icons and counters.
        if (b) {
            getBinding().layoutBeforePort.etTitleStartliveBeforePort.text = getBinding().layoutBeforeLand.etTitleStartliveBeforeLand.text.toString()
            getBinding().layoutBeforePort.etBulletinStartliveBeforePort.text = getBinding().layoutBeforeLand.etBulletinStartliveBeforeLand.text.toString()
        } else {
            getBinding().layoutBeforeLand.etTitleStartliveBeforeLand.text = getBinding().layoutBeforePort.etTitleStartliveBeforePort.text.toString()
            getBinding().layoutBeforeLand.etBulletinStartliveBeforeLand.text = getBinding().layoutBeforePort.etBulletinStartliveBeforePort.text.toString()
        }
        // The barrage list is 180 dp tall in portrait and 120 dp in landscape.
        rlpP.height = if (b) DensityUtils.dp2px(mContext, 180f) else DensityUtils.dp2px(mContext, 120f)
        getBinding().layoutProcessing.rvBarrageBottomStartliveProcessing.layoutParams = rlpP
    }

    /**
     * type 0 fills the pre-live form and sets up the reservation. type 1 fills the live overlay.
     * Any other value only sets liveId and the socket.
     */
    private fun applyLiveInfo(type: Int) {
        if (liveBean != null && liveBean!!.data != null) {
            val liveData: dataBean = liveBean!!.data!!
            liveId = liveData.id?.toInt() ?: -1
            if (type != 0) {
                // Fills the overlay header, counters, leaderboard, goods badge, cover and bulletin
                // from the server data.
                if (type == 1) {
                    ImageLoader.loadAvatar(
                        getBinding().layoutProcessing.layoutTop.ivAvatarTopStartliveProcessing,
                        Uri.parse(liveBean?.data?.user?.avatar ?: ""),
                        R.mipmap.icon_default_avatar_female
                    )
                    getBinding().layoutProcessing.layoutTop.tvNameTopStartliveProcessing.text = liveData.user?.username
                    // setTextIfValid overwrites a counter only when the raw server value is
                    // non-empty, so a missing field leaves the old number showing.
                    setTextIfValid(liveData.online_num, getBinding().layoutProcessing.tvOnlineTopStartliveProcessing, (liveData.online_num ?: "0") + "")
                    setTextIfValid(liveData.like_num, getBinding().layoutProcessing.tvLikeTopStartliveProcessing, (liveData.like_num ?: "0") + "")
                    setTextIfValid(liveData.view_num, getBinding().layoutProcessing.tvLookTopStartliveProcessing, (liveData.view_num ?: "0") + "")
                    setTextIfValid(liveData.hot, getBinding().layoutProcessing.layoutTop.tvHotBoardTopStartliveProcessing, liveData.hot ?: "")
                    val lst = liveData.gift?.users
                    leaderboardAdapter?.setData(lst)
                    // The goods badge is shown only for a non-empty count other than "0"; it is
                    // never hidden here.
                    if (LiveUtils.isNotEmpty(liveData.product_num) && "0" != liveData.product_num) {
                        getBinding().layoutProcessing.tvGoodsNumBottomStartliveProcessing.visibility = View.VISIBLE
                        getBinding().layoutProcessing.tvGoodsNumBottomStartliveProcessing.text = liveData.product_num
                    }

                    coverUrl = liveData.cover
                    ImageLoaderUtil.loadImage(
                        getBinding().layoutCoverProcessing.ivCoverStartliveProcessing, (coverUrl ?: ""),
                        DisplayOptions.builder().placeholder(R.color.color_666666).error(R.color.color_666666).centerCrop().build()
                    )

                    getBinding().layoutProcessing.tvBulletinStartliveProcessing.text =
                        if (LiveUtils.isNotEmpty(liveData.introduce)) ("" + liveData.introduce) else ""
                    getBinding().layoutProcessing.tvBulletinStartliveProcessing.visibility =
                        if (LiveUtils.isNotEmpty(liveData.introduce)) View.VISIBLE else View.GONE
                }
            } else {
                // The cover loads only into the layout for the current orientation. The other
                // layout keeps its add-cover icon until a new pick or a rotation.
                coverUrl = liveData.cover
                if (LiveUtils.isNotEmpty(coverUrl)) {
                    Uri.parse(coverUrl)
                    val b0 = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                    if (b0) {
                        ImageLoaderUtil.loadImage(
                            getBinding().layoutBeforePort.ivCoverStartliveBeforePort, coverUrl ?: "",
                            DisplayOptions.builder().placeholder(R.color.color_666666).error(R.color.color_666666).centerCrop().build()
                        )
                        getBinding().layoutBeforePort.ivCoverStartliveBeforePort.visibility = View.VISIBLE
                        getBinding().layoutBeforePort.ivAddCoverStartliveBeforePort.visibility = View.GONE
                    } else {
                        ImageLoaderUtil.loadImage(
                            getBinding().layoutBeforeLand.ivCoverStartliveBeforeLand, coverUrl ?: "",
                            DisplayOptions.builder().placeholder(R.color.color_666666).error(R.color.color_666666).centerCrop().build()
                        )
                        getBinding().layoutBeforeLand.ivCoverStartliveBeforeLand.visibility = View.VISIBLE
                        getBinding().layoutBeforeLand.ivAddCoverStartliveBeforeLand.visibility = View.GONE
                    }
                }
                if (LiveUtils.isNotEmpty(liveData.title)) {
                    getBinding().layoutBeforePort.etTitleStartliveBeforePort.text = liveData.title
                    getBinding().layoutBeforeLand.etTitleStartliveBeforeLand.text = liveData.title
                    getBinding().layoutBeforePort.ivTitleStartliveBeforePort.visibility = View.GONE
                    getBinding().layoutBeforeLand.ivTitleStartliveBeforeLand.visibility = View.GONE
                }
                if (LiveUtils.isNotEmpty(liveData.introduce)) {
                    getBinding().layoutBeforePort.etBulletinStartliveBeforePort.text = liveData.introduce
                    getBinding().layoutBeforeLand.etBulletinStartliveBeforeLand.text = liveData.introduce
                    // Sets the counter by hand, so the "n/60" text is right even if the watchers
                    // fired before.
                    getBinding().layoutBeforePort.tvBulletinNumStartliveBeforePort.text = "" + (liveData.introduce?.length ?: 0) + "/60"
                    getBinding().layoutBeforeLand.tvBulletinNumStartliveBeforeLand.text = "" + (liveData.introduce?.length ?: 0) + "/60"
                }
                if (LiveUtils.isNotEmpty(liveData.product_num) && "0" != liveData.product_num) {
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        getBinding().layoutBeforePort.tvGoodsNumStartliveBeforePort.text = "" + liveData.product_num
                        getBinding().layoutBeforePort.tvGoodsNumStartliveBeforePort.visibility = View.VISIBLE
                    } else {
                        getBinding().layoutBeforeLand.tvGoodsNumStartliveBeforeLand.text = "" + liveData.product_num
                        getBinding().layoutBeforeLand.tvGoodsNumStartliveBeforeLand.visibility = View.VISIBLE
                    }
                }
                // start_time is in seconds. Example: start_time 10090 and a clock of 10,000,000 ms
                // give 10,090,000 − 10,000,000 = 90,000 ms, a 90-second countdown. A null
                // start_time counts as 0, which is in the past.
                appointmentTime = liveData.start_time
                var remainingTime = (appointmentTime?.toLong() ?: 0) * 1000 - System.currentTimeMillis()
                // The reserved time has passed, so the labels are cleared and an immediate live
                // starts with the form unlocked.
                if (remainingTime < 0) {
                    getBinding().layoutBeforeLand.tvCountTimeStartliveBeforeLand.text = ""
                    getBinding().layoutBeforePort.tvCountTimeStartliveBeforePort.text = ""
                    getBinding().layoutBeforePort.rlTimeStartliveBeforePort.visibility = View.GONE
                    getBinding().layoutBeforeLand.rlTimeStartliveBeforeLand.visibility = View.GONE
                    reserveMode = 0
                    startLive()
                    setFieldsEnabled(true)
                } else {
                    // The reserved time is ahead. The countdown rows show, the 101 tick starts,
                    // and the form is locked until it ends.
                    getBinding().layoutBeforePort.rlTimeStartliveBeforePort.visibility = View.VISIBLE
                    getBinding().layoutBeforeLand.rlTimeStartliveBeforeLand.visibility = View.VISIBLE
                    countTime = remainingTime
                    countTimer = TimeUtils.schedule(1000L, object : TimerCallback {
                        override fun onTick() {
                            if (!countdownEnded) uiHandler.sendEmptyMessage(101)
                        }
                    })
                    setFieldsEnabled(false)
                }
            }
        }
        // Connects only if no socket exists. The room URL is empty when liveBean or its data is
        // missing.
        if (webSocket == null) {
            webSocket = WebSocketHelper.connect(
                (
                        if (liveBean == null) ""
                        else (liveBean!!.data?.room_url ?: "")), webSocketListener
            )
        }
    }

    /**
     * OkHttp calls these methods on its own threads, not on the main thread.
     */
    private val webSocketListener: WebSocketListener = object : WebSocketListener() {
        // A good connection gives back the full five reconnect attempts.
        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            if (getRetryCount() != 5) {
                setRetryCount(5)
            }
        }

        // Text frames are handed to WebSocketHelper as they are.
        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            WebSocketHelper.handleMessage(text)
        }

        // Any failure closes the socket and tries to reconnect, using up one attempt.
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            closeWebSocket(true)
        }

        // A normal close is only logged and does not reconnect.
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            LogUtils.d("=====", code.toString() + "\n" + reason)
        }
    }

    /**
     * Built once with the live id, or -1. Its count listener updates the badges in both forms and
     * in the live overlay.
     */
    private fun showGoodsDialog() {
        if (goodsDialog == null) {
            goodsDialog = BottomAddGoodsDialog(mContext, 0, liveBean?.data?.id?.toInt() ?: -1)
            goodsDialog!!.setOnGoodsNumChangeListener(object : BottomAddGoodsDialog.OnGoodsNumChangeListener {
                override fun onChange(num: Int) {
                    // The text changes only for positive counts; zero just hides the badges.
                    if (num > 0) {
                        getBinding().layoutBeforePort.tvGoodsNumStartliveBeforePort.text = (num.toString() + "")
                        getBinding().layoutBeforeLand.tvGoodsNumStartliveBeforeLand.text = (num.toString() + "")
                        getBinding().layoutProcessing.tvGoodsNumBottomStartliveProcessing.text = (num.toString() + "")
                    }
                    getBinding().layoutBeforePort.tvGoodsNumStartliveBeforePort.visibility = if (num > 0) View.VISIBLE else View.GONE
                    getBinding().layoutBeforeLand.tvGoodsNumStartliveBeforeLand.visibility = if (num > 0) View.VISIBLE else View.GONE
                    getBinding().layoutProcessing.tvGoodsNumBottomStartliveProcessing.visibility = if (num > 0) View.VISIBLE else View.GONE
                }
            })
        }
        goodsDialog?.show()
    }

    /**
     * The upload response's file name becomes coverFileName, which is what the server gets. The
     * local crop path becomes coverUrl, which is what is displayed.
     */
    private fun handleCoverResult(activity: StartLiveActivity, list: List<FileEntity>) {
        if (list.size > 0) {
            coverFileName = list[0].fileResponse.name
            coverUrl = list[0].cropPath
            Toast.makeText(mContext, "封面上传成功", Toast.LENGTH_SHORT).show()
            getBinding().layoutBeforePort.ivAddCoverStartliveBeforePort.visibility = View.GONE
            getBinding().layoutBeforeLand.ivAddCoverStartliveBeforeLand.visibility = View.GONE
            getBinding().layoutCoverProcessing.ivAddCoverStartliveProcessing.visibility = View.GONE
            getBinding().layoutBeforeLand.ivCoverStartliveBeforeLand.visibility = View.VISIBLE
            getBinding().layoutBeforePort.ivCoverStartliveBeforePort.visibility = View.VISIBLE
            getBinding().layoutCoverProcessing.ivCoverStartliveProcessing.visibility = View.VISIBLE
            Uri.parse(list[0].cropPath)
            ImageLoaderUtil.loadImage(
                getBinding().layoutBeforePort.ivCoverStartliveBeforePort, coverUrl ?: "",
                DisplayOptions.builder().placeholder(R.color.color_666666).error(R.color.color_666666).centerCrop().build()
            )
            ImageLoaderUtil.loadImage(
                getBinding().layoutBeforeLand.ivCoverStartliveBeforeLand, coverUrl ?: "",
                DisplayOptions.builder().placeholder(R.color.color_666666).error(R.color.color_666666).centerCrop().build()
            )
            ImageLoaderUtil.loadImage(
                getBinding().layoutCoverProcessing.ivCoverStartliveProcessing, coverUrl ?: "",
                DisplayOptions.builder().placeholder(R.color.color_666666).error(R.color.color_666666).centerCrop().build()
            )
        } else {
            // An empty result only shows a toast and keeps the previous cover.
            Toast.makeText(
                mContext,
                "",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Tears down the streaming helpers and timers before the activity closes. Any exception is
     * printed and swallowed, so super.finish always runs.
     */
    override fun finish() {
        try {
            // Clears the stored goods selection, the same keys that uploadGoods reads.
            PreferenceHelper.getInstance().putString("goods", null)
            PreferenceHelper.getInstance().putString("goodsList", null)
            LiveStreamHelper.destroy()
            LiveStreamHelper.release()
            if (elapsedTimer != null) {
                elapsedTimer!!.cancel()
            }
            elapsedTimer = null
            countTimer?.cancel()
            countTimer = null
            isFinish = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.finish()
    }

    /**
     * Back during a live asks for confirmation. Back in the cover editor returns to the overlay,
     * and only the pre-live form leaves the screen.
     */
    override fun onBackPressed() {
        if (getBinding().layoutProcessing.rlRootStartliveProcessing.visibility == View.VISIBLE) {
            showCloseDialog()
        } else if (getBinding().layoutCoverProcessing.rlRootCoverStartliveProcessing.visibility == View.VISIBLE) {
            getBinding().layoutCoverProcessing.rlRootCoverStartliveProcessing.visibility = View.GONE
            getBinding().layoutProcessing.rlRootStartliveProcessing.visibility = View.VISIBLE
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Unregisters the bus and the headset receiver and releases the local player. The socket
     * closes without reconnecting, and finish runs the streaming teardown again.
     */
    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getBus().unregister(this)
        unregisterReceiver(headsetReceiver)
        BackgroundMusicHelper.release()
        closeWebSocket(false)
        finish()
    }

    /**
     * Room updates are matched by a case-sensitive room id and handled on the UI thread.
     */
    fun onEvent(event: LiveOtherEntity?) {
        if (event != null && event.room_id.equals(liveBean?.data?.room_id, ignoreCase = false)) {
            runOnUiThread { handleOtherLiveUpdate(event, this) }
        }
    }

    /**
     * status 1 refreshes the counters, bulletin and goods badge. status 2 means the server closed
     * the live.
     */
    private fun handleOtherLiveUpdate(thisRun: LiveOtherEntity, activity: StartLiveActivity) {
        if (thisRun.status?.toInt() == 1) {
            setTextIfValid(thisRun.hot, activity.getBinding().layoutProcessing.layoutTop.tvHotBoardTopStartliveProcessing, thisRun.hot ?: "")
            setTextIfValid(
                thisRun.online_num, activity.getBinding().layoutProcessing.tvOnlineTopStartliveProcessing, (thisRun.online_num ?: "0") + ""
            )
            setTextIfValid(
                thisRun.like_num, activity.getBinding().layoutProcessing.tvLikeTopStartliveProcessing, (thisRun.like_num ?: "0") + ""
            )
            setTextIfValid(
                thisRun.view_num, activity.getBinding().layoutProcessing.tvLookTopStartliveProcessing, (thisRun.view_num ?: "0") + ""
            )
            if (LiveUtils.isNotEmpty(thisRun.introduce)) {
                // The new bulletin is also stored in liveBean, so the cover editor fills in the
                // latest text.
                liveBean?.data?.introduce = thisRun.introduce
                activity.getBinding().layoutProcessing.tvBulletinStartliveProcessing.text = "" + thisRun.introduce
                activity.getBinding().layoutProcessing.tvBulletinStartliveProcessing.visibility = View.VISIBLE
            }
            if (LiveUtils.isNotEmpty(thisRun.product_num) && "0" != thisRun.product_num) {
                activity.getBinding().layoutProcessing.tvGoodsNumBottomStartliveProcessing.text = thisRun.product_num
                activity.getBinding().layoutProcessing.tvGoodsNumBottomStartliveProcessing.visibility = View.VISIBLE
            }
        } else if (thisRun.status?.toInt() == 2) {
            // Closes only if no close is already underway and the finish screen is not on top, so
            // a repeated status-2 event does not close twice.
            if (!activity.isClosing && AppLaunchUtils.getCurrentActivity() !is LiveLookFinishActivity) {
                Toast.makeText(activity, "您的直播被后台管理员关闭了", Toast.LENGTH_LONG).show()
                activity.closeLive(false)
            }
        }
    }

    /**
     * Writes showData only when data is non-empty. The check and the text shown are separate
     * arguments, so the caller can format the text.
     */
    private fun setTextIfValid(data: String?, tv: TextView, showData: String) {
        if (LiveUtils.isNotEmpty(data)) {
            tv.text = showData
        }
    }

    /**
     * Barrage from others in this room is shown only while the live page is visible.
     */
    fun onEvent(bulletEntity: LiveBulletEntity?) {
        if (bulletEntity != null && getBinding().layoutProcessing.rlRootStartliveProcessing.visibility == View.VISIBLE && bulletEntity.room_id == liveBean?.data?.room_id) {
            // The host's own messages are skipped, matched by uid.
            if (bulletEntity.user != null
                && UserManager.getInstance().getUid() == bulletEntity.user!!.uid?.toInt()
            ) return
            // Messages whose id is already in the barrage list are dropped, which guards against
            // duplicate deliveries.
            if (!WebSocketHelper.containsId(bulletEntity.id, barrageAdapter?.getData())) {
                // Uses the text of the sender's first tag group. The gift count and cover slots
                // are null for a plain message.
                val list: List<LiveBarrageEntity> = LiveUtils.createBarrageList(
                    bulletEntity.id, bulletEntity.room_id, bulletEntity.user?.username,
                    bulletEntity.user?.tags?.groups?.get(0)?.text, bulletEntity.content, null,
                    null, bulletEntity.user?.uid
                )
                LiveUtils.addBarrage(this, list, barrageAdapter, getBinding().layoutProcessing.rvBarrageBottomStartliveProcessing, uiHandler)
            }
        }
    }

    /**
     * Gifts are handled only during a live in this room, posted to the UI thread.
     */
    @MainThread
    fun onEvent(event: LiveGiftEntity?) {
        if (event != null && getBinding().layoutProcessing.rlRootStartliveProcessing.visibility == View.VISIBLE
            && event.room_id == liveBean?.data?.room_id
        ) {
            runOnUiThread { handleGiftMessage(event, this) }
        }
    }

    /**
     * A gift id already in the barrage list is ignored. Otherwise it plays the animation, updates
     * the leaderboard and adds a barrage line.
     */
    private fun handleGiftMessage(thisRun: LiveGiftEntity, activity: StartLiveActivity) {
        val id = thisRun.id
        if (!WebSocketHelper.containsId(id, activity.barrageAdapter?.getData())) {
            // The count is parsed from its string, or is null when absent. The animation is shown
            // through the activity's fragment manager.
            LiveUtils.showGiftAnimation(
                thisRun.send_user?.avatar,
                thisRun.send_hint?.replace(
                    "", ""
                ),
                thisRun.send_user?.username,
                thisRun.cover,
                if (thisRun.num != null) Integer.valueOf(
                    Integer.parseInt(
                        thisRun.num ?: "0"
                    )
                ) else null, activity.supportFragmentManager
            )
            // Only gifts with a sender change the leaderboard ranks.
            thisRun.send_user?.let { LiveUtils.updateLeaderboard(activity, it, rankMap, leaderboardAdapter) }
            // Unlike a plain message, the gift line carries the count and cover image.
            val list: List<LiveBarrageEntity> = LiveUtils.createBarrageList(
                thisRun.id, thisRun.room_id, thisRun.send_user?.username,
                thisRun.send_user?.tags?.groups?.get(0)?.text, thisRun.send_hint,
                thisRun.num, thisRun.cover, thisRun.send_user?.uid
            )
            LiveUtils.addBarrage(this, list, barrageAdapter, getBinding().layoutProcessing.rvBarrageBottomStartliveProcessing, uiHandler)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 124 is handled here; the first grant result decides between fetching a
        // fix and the failure message.
        if (requestCode == 124) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation()
            } else {
                uiHandler.sendEmptyMessage(locationFailWhat)
            }
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    /**
     * Sends the goods ids saved under "goods" to the current liveId. Nothing happens without saved
     * goods, and a malformed array throws JSONException.
     */
    @Throws(JSONException::class)
    fun uploadGoods() {
        val uploadArray = PreferenceHelper.getInstance().getString("goods", null)
        if (uploadArray != null) {
            // Example: "[3,7]" becomes IntArray [3, 7].
            val jsonArray = JSONArray(uploadArray)
            val goodIds = IntArray(jsonArray.length())
            val size = jsonArray.length()
            for (i in 0 until size) goodIds[i] = jsonArray.getInt(i)
            RetrofitManager.getInstance().create(LiveApi::class.java)
                .addGoods(ApiParams.addGoods(), liveId, goodIds)
                .enqueue(object : ApiCallback<BaseEntity<String>>() {
                    // On success both goods keys are cleared, and an open goods dialog is pointed
                    // at this live and reloaded.
                    override fun onSuc(response: BaseEntity<String>?) {
                        PreferenceHelper.getInstance().putString("goods", null)
                        PreferenceHelper.getInstance().putString("goodsList", null)
                        goodsDialog?.run {
                            setLiveId(getLiveId())
                            refresh()
                        }
                    }

                    override fun onFail(
                        call: Call<BaseEntity<String>>?,
                        e: Throwable?,
                        httpCode: Int
                    ) {
                    }

                    override fun onOtherRet(
                        response: BaseEntity<String>?,
                        ret: Int
                    ) {
                    }

                    override fun onAfter() {
                    }
                })
        }
    }

    /**
     * Asks for a new push stream. Success goes through handleLiveResponse with isUpdateUrl true,
     * which resets timeOffset and the stream URLs.
     */
    fun fetchLiveStatus() {
        RetrofitManager.getInstance().create(LiveApi::class.java).refreshPushStream(ApiParams.refreshPushStream())
            .enqueue(object : ApiCallback<BaseEntity<LiveEntity>>() {
                override fun onSuc(response: BaseEntity<LiveEntity>?) {
                    handleLiveResponse(response?.data, true)
                }

                override fun onFail(
                    call: Call<BaseEntity<LiveEntity>>?,
                    e: Throwable?,
                    httpCode: Int
                ) {
                }

                override fun onOtherRet(response: BaseEntity<LiveEntity>?, ret: Int) {
                }

                override fun onAfter() {
                }
            })
    }

    /**
     * Sends the cover editor's title, cover and bulletin as an update to the running live. An
     * empty title is refused with a toast.
     */
    private fun createLive() {
        if (!LiveUtils.isNotEmpty(getBinding().layoutCoverProcessing.etTitleStartliveProcessing.text.toString())) Toast.makeText(
            mContext,
            "",
            Toast.LENGTH_SHORT
        ).show() else {
            val title = getBinding().layoutCoverProcessing.etTitleStartliveProcessing.text.toString()
            val introduce = if (LiveUtils.isNotEmpty(getBinding().layoutCoverProcessing.etBulletinStartliveProcessing.text.toString()))
                getBinding().layoutCoverProcessing.etBulletinStartliveProcessing.text.toString() else ""
            // Without an uploaded file name, the displayed cover URL is sent in its place.
            if (!LiveUtils.isNotEmpty(coverFileName) && LiveUtils.isNotEmpty(coverUrl)) {
                coverFileName = coverUrl
            }
            showProgress("")
            RetrofitManager.getInstance().create(LiveApi::class.java)
                .updateLive(
                    ApiParams.updateLive(),
                    title,
                    coverFileName ?: "",
                    introduce
                )
                .enqueue(object : ApiCallback<BaseEntity<LiveEntity>>() {
                    // The response replaces liveBean. The view returns to the overlay, showing the
                    // bulletin only when the editor's field has text.
                    override fun onSuc(response: BaseEntity<LiveEntity>?) {
                        liveBean = response?.data?.live
                        getBinding().layoutCoverProcessing.rlRootCoverStartliveProcessing.visibility = View.GONE
                        getBinding().layoutProcessing.rlRootStartliveProcessing.visibility = View.VISIBLE
                        val b = LiveUtils.isNotEmpty(getBinding().layoutCoverProcessing.etBulletinStartliveProcessing.text.toString())
                        getBinding().layoutProcessing.tvBulletinStartliveProcessing.visibility = if (b) View.VISIBLE else View.GONE
                        getBinding().layoutProcessing.tvBulletinStartliveProcessing.text =
                            if (b) "" + getBinding().layoutCoverProcessing.etBulletinStartliveProcessing.text else ""
                    }

                    override fun onFail(
                        call: Call<BaseEntity<LiveEntity>>?,
                        e: Throwable?,
                        httpCode: Int
                    ) {
                    }

                    override fun onOtherRet(response: BaseEntity<LiveEntity>?, ret: Int) {
                    }

                    // The spinner is dismissed whether the request succeeded or not.
                    override fun onAfter() {
                        progressDialog?.dismiss()
                    }
                })
        }
    }

    /**
     * With permission, a fix is requested. Without it, the location is cleared and the GPS dialog
     * opens.
     */
    private fun checkLocationPermission() {
        PermissionHelper.requestLocationPermission(this, "", object : PermissionHelper.PermissionCallback {
            override fun hasPermission() {
                requestLocation()
            }

            override fun noPermission() {
                uiHandler.sendEmptyMessage(locationFailWhat)
                showLocationDialog()
            }
        })
    }

    /**
     * Each outcome goes through uiHandler, so the view changes run on the main thread. The
     * trailing true is passed to LocationHelper as given.
     */
    fun requestLocation() {
        LocationHelper.getInstance().getLocation(this, object : LocationListener {
            override fun locationSuccess(resultEntity: LocationResultEntity?) {
                if (resultEntity != null) {
                    locationAddress = resultEntity.address
                    longitude = resultEntity.longitude.toDouble()
                    latitude = resultEntity.latitude.toDouble()
                    // The city travels in the message bundle; address and coordinates are stored
                    // straight into fields.
                    val message = Message()
                    val bundle = Bundle()
                    bundle.putString("LOCATION_CITY", resultEntity.city)
                    message.data = bundle
                    message.what = locationSuccessWhat
                    uiHandler.sendMessage(message)
                } else {
                    uiHandler.sendEmptyMessage(locationFailWhat)
                    showLocationDialog()
                }
            }

            override fun locationError(errorMessage: String?) {
                uiHandler.sendEmptyMessage(locationFailWhat)
                showLocationDialog()
            }
        }, true)
    }

    /**
     * A picker of month, day, hour and minute, limited to between now and December 31 of this
     * year.
     */
    private fun showTimePicker() {
        val beginCalendar: Calendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        val selectedCalendar = Calendar.getInstance()
        // Setting only year, month and day keeps the current time of day, so the lower bound is
        // the present moment.
        endCalendar[beginCalendar[Calendar.YEAR], beginCalendar[Calendar.MONTH]] =
            beginCalendar[Calendar.DAY_OF_MONTH]
        // Month 11 is December with Calendar's zero-based months, so the upper bound is December
        // 31 of this year at the current time of day.
        selectedCalendar[beginCalendar[Calendar.YEAR], 11] = 31
        // The chosen date is stored as epoch milliseconds, and startLive runs with the reservation
        // mode set before the picker opened.
        val pickerView = TimePickerBuilder(
            mContext
        ) { date, _ ->
            if (date != null) {
                appointmentTime = "" + date.time
                startLive()
            }
        }.setDate(
            beginCalendar
        ).setRangDate(endCalendar, selectedCalendar).setLayoutRes(
            R.layout.layout_datetime,
            CustomListener { v ->
                val tv_finish = v?.findViewById<TextView>(R.id.tv_finish)
                val rlp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // The wheel area is 300 dp tall in portrait and 160 dp in landscape.
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    rlp.height = DensityUtils.dp2px(mContext, 300f)
                } else {
                    rlp.height = DensityUtils.dp2px(mContext, 160f)
                }
                v?.findViewById<LinearLayout>(R.id.timepicker)?.layoutParams = rlp
                // The custom finish button hands the chosen date to the callback and then closes
                // the picker.
                tv_finish?.setOnClickListener {
                    mqiPickerDialog?.returnData()
                    mqiPickerDialog?.dismiss()
                }
            }
        ).setLineSpacingMultiplier(2f).setContentTextSize(20).setType(booleanArrayOf(false, true, true, true, true, false))
            .setLabel("", "", "", "", "", "").isCenterLabel(false)
            .setDividerColor(Color.parseColor("#EEEEEE")).build()
        // Kept so the finish button in the custom layout can reach the picker built here.
        mqiPickerDialog = pickerView
        pickerView?.show()
    }

    /**
     * Runs only after LiveStreamHelper's authentication check returns 1. The form for the current
     * orientation supplies title and bulletin, and the server reply goes to handleLiveResponse.
     */
    fun startLive() {
        LiveStreamHelper.checkAuthentication(object : AuthenticationResultCallback {
            override fun authenticationResult(result: Int) {
                if (result == 1) {
                    val title: String
                    val introduce: String
                    // Only the layout for the current orientation is read, since the other copy
                    // may be out of date until the next rotation.
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (!LiveUtils.isNotEmpty(getBinding().layoutBeforePort.etTitleStartliveBeforePort.text.toString())) {
                            Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show()
                            return
                        }
                        title = getBinding().layoutBeforePort.etTitleStartliveBeforePort.text.toString()
                        introduce = if (LiveUtils.isNotEmpty(getBinding().layoutBeforePort.etBulletinStartliveBeforePort.text.toString()))
                            getBinding().layoutBeforePort.etBulletinStartliveBeforePort.text.toString() else ""
                    } else {
                        if (!LiveUtils.isNotEmpty(getBinding().layoutBeforeLand.etTitleStartliveBeforeLand.text.toString())) {
                            Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show()
                            return
                        }
                        title = getBinding().layoutBeforeLand.etTitleStartliveBeforeLand.text.toString()
                        introduce = if (LiveUtils.isNotEmpty(getBinding().layoutBeforeLand.etBulletinStartliveBeforeLand.text.toString()))
                            getBinding().layoutBeforeLand.etBulletinStartliveBeforeLand.text.toString() else ""
                    }
                    // Without an uploaded file name, the cover URL is sent in its place.
                    if (!LiveUtils.isNotEmpty(coverFileName) && LiveUtils.isNotEmpty(coverUrl)) {
                        coverFileName = coverUrl
                    }
                    val reserveTime: String
                    // A reservation needs a picked time, which is sent as "yyyy-MM-dd HH:mm:ss".
                    // An immediate live sends an empty time.
                    if (reserveMode == 1) {
                        if (!LiveUtils.isNotEmpty(appointmentTime)) {
                            Toast.makeText(mContext, "请选择预约时间", Toast.LENGTH_SHORT).show()
                            return
                        }
                        reserveTime = DateUtils.timestampToStringFormat(appointmentTime?.toLong(), "yyyy-MM-dd HH:mm:ss")
                    } else {
                        reserveTime = ""
                    }
                    // The start and reserve buttons stay disabled while the request is in flight,
                    // so a double tap cannot create two lives.
                    getBinding().layoutBeforePort.rlStartStartliveBeforePort.isEnabled = false
                    getBinding().layoutBeforeLand.rlStartStartliveBeforeLand.isEnabled = false
                    getBinding().layoutBeforePort.rlReserveStartliveBeforePort.isEnabled = false
                    getBinding().layoutBeforeLand.rlReserveStartliveBeforeLand.isEnabled = false
                    showProgress("")
                    // Sends location as stored, which means empty strings and 0.0 when no fix
                    // exists, along with reserveMode and the device id.
                    val deviceId = DeviceUtils.INSTANCE.getDeviceId()
                    RetrofitManager.getInstance().create(LiveApi::class.java)
                        .createLive(
                            ApiParams.createLive(), title, coverFileName ?: "", introduce, locationCity ?: "",
                            locationAddress, longitude, latitude, reserveMode, reserveTime, deviceId ?: ""
                        )
                        .enqueue(object : ApiCallback<BaseEntity<LiveEntity>>() {
                            override fun onSuc(response: BaseEntity<LiveEntity>?) {
                                handleLiveResponse(response?.data, false)
                            }

                            override fun onFail(
                                call: Call<BaseEntity<LiveEntity>>?,
                                e: Throwable?,
                                httpCode: Int
                            ) {
                            }

                            override fun onOtherRet(response: BaseEntity<LiveEntity>?, ret: Int) {
                            }

                            // Runs after success or failure alike, clearing the spinner and
                            // enabling the buttons again.
                            override fun onAfter() {
                                progressDialog?.dismiss()
                                getBinding().layoutBeforePort.rlStartStartliveBeforePort.isEnabled = true
                                getBinding().layoutBeforeLand.rlStartStartliveBeforeLand.isEnabled = true
                                getBinding().layoutBeforePort.rlReserveStartliveBeforePort.isEnabled = true
                                getBinding().layoutBeforeLand.rlReserveStartliveBeforeLand.isEnabled = true
                            }
                        })
                } else {
                    Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Sends the close request only during a live that has not already ended, or always when
     * isReOpen is true. The result is handled by StartLiveActivityEndCallback.
     */
    fun closeLive(isReOpen: Boolean) {
        // && binds tighter than ||, so isReOpen alone is enough to send the request.
        if (getBinding().layoutProcessing.rlRootStartliveProcessing.visibility == View.VISIBLE && !liveEnded || isReOpen) {
            RetrofitManager.getInstance().create(LiveApi::class.java).closeLive(ApiParams.closeLive())
                .enqueue(StartLiveActivityEndCallback(isReOpen, this))
        }
    }

    /**
     * Dispatches on the server status. isUpdateUrl marks a push-URL refresh as opposed to a first
     * create.
     */
    @Throws(JSONException::class)
    private fun handleLiveResponse(response: LiveEntity?, isUpdateUrl: Boolean) {
        when {
            response?.status?.toInt() == 0 -> {
                // On success the new expiry and live data are stored before anything reads them.
                expireTime = response.push_stream_expire
                liveBean = response.live
                if (isUpdateUrl) {
                    // Example: a clock of 1,000,600 s and start_time 1,000,000 give timeOffset
                    // 600. elapsedSeconds is then about 600 too, so handler 100 measures from zero
                    // again.
                    var curTime = System.currentTimeMillis() / 1000
                    timeOffset = (curTime - (liveBean?.data?.start_time ?: "0").toLong()).toInt()
                }
                // A reservation only fills the form and starts the countdown. Pushing waits until
                // the reserved time.
                if (reserveMode == 1) {
                    applyLiveInfo(0)
                } else {
                    pushStream = response.push_stream
                    // The countdown and the goods upload happen only on the first create, not on
                    // refreshes.
                    if (!isUpdateUrl) startCountdown()
                    applyLiveInfo(1)
                    // Both streamers get the new URL, so either source can push after a switch.
                    LiveStreamHelper.updateCameraUrl(pushStream ?: "")
                    LiveStreamHelper.updateScreenUrl(pushStream ?: "")
                    if (!isUpdateUrl) {
                        uploadGoods()
                    } else if (LiveStreamHelper.isScreenStreaming()) {
                        // On a refresh during screen live, screen streaming starts again with the
                        // new URL.
                        LiveStreamHelper.startScreenStreaming()
                    }
                }
            }

            // Status 1 shows the server message. Statuses 2 and 3 open a permission dialog with
            // the status and the permission data. A null response does nothing.
            response?.status?.toInt() == 1 -> LiveUtils.showMessageDialog(mContext, response.message ?: "")
            response?.status?.toInt() == 2 -> LiveUtils.showPermissionDialog(mContext, response.message ?: "", 2,
                response.permission)
            response?.status?.toInt() == 3 -> LiveUtils.showPermissionDialog(mContext, response.message ?: "", 3,
                response.permission)
        }
    }

    /**
     * Shows the current number and calls itself after one second until the count reaches zero.
     * With the initial 3, it shows 3, 2 and 1, then switches to the overlay.
     */
    private fun countdownTick() {
        getBinding().tvCountTimerStartliveBefore.text = countdownSeconds.toString() + ""
        LiveUtils.postDelayed(getBinding().tvCountTimerStartliveBefore, 1000L, object : LiveUtils.DelayCallback {
            override fun onDelay() {
                --countdownSeconds
                if (countdownSeconds > 0) {
                    countdownTick()
                } else {
                    getBinding().tvCountTimerStartliveBefore.visibility = View.GONE
                    getBinding().layoutProcessing.rlRootStartliveProcessing.visibility = View.VISIBLE
                    // Pushing and the duration timer start only if the camera has reported ready.
                    // Otherwise the overlay shows, but no timer runs.
                    if (streaming) {
                        LogUtils.d("===push_stream", pushStream)
                        LiveStreamHelper.startCameraStreaming()
                        // Seeds the duration with the seconds since the server start_time. Handler
                        // 100 then measures expiry from this same offset.
                        timeOffset =
                            ((System.currentTimeMillis() / 1000) - (liveBean?.data?.start_time ?: "0").toLong()).toInt()
                        elapsedSeconds = timeOffset
                        elapsedTimer = TimeUtils.schedule(1000L, object : TimerCallback {
                            override fun onTick() {
                                uiHandler.sendEmptyMessage(100)
                            }
                        })
                    }
                }
            }
        })
    }

    /**
     * Shows the countdown label and starts the ticks.
     */
    private fun showCountdownView(activity: StartLiveActivity) {
        activity.getBinding().tvCountTimerStartliveBefore.visibility = View.VISIBLE
        activity.countdownTick()
    }

    /**
     * ACTION_HEADSET_PLUG is a sticky broadcast, so registering also delivers the current state
     * and sets headsetConnected at once.
     */
    private fun registerHeadsetReceiver() {
        headsetReceiver = HeadsetPlugReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        registerReceiver(headsetReceiver, intentFilter)
    }

    /**
     * Hides both pre-live forms and waits one second before the countdown. Push therefore starts
     * about four seconds after the create succeeds.
     */
    private fun startCountdown() {
        getBinding().layoutBeforePort.rlContentStartliveBeforePort.visibility = View.GONE
        getBinding().layoutBeforeLand.rlContentStartliveBeforeLand.visibility = View.GONE
        uiHandler.postDelayed({ showCountdownView(this@StartLiveActivity) }, 1000)
    }

    /**
     * Hides the keyboard only when a view has focus and the window's input mode is not already set
     * to hidden.
     */
    private fun hideKeyboard() {
        val im = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (currentFocus != null) {
                im.hideSoftInputFromWindow(
                    currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }

    fun setLivingDialog(livingDialog: Custom2btnDialog?) {
        this.livingDialog = livingDialog
    }

    /**
     * Creates the spinner once and reuses it. Any exception while showing it is printed and
     * swallowed, so the request still goes out.
     */
    private fun showProgress(msg: String) {
        try {
            if (progressDialog == null) {
                progressDialog = ProgressDialog(this)
                progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            }
            if (progressDialog != null) {
                progressDialog!!.setMessage(msg)
                progressDialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the shared "closelive" dialog, whose confirm button calls closeLive(false).
     */
    private fun showCloseDialog() {
        if (closeDialog == null) {
            closeDialog = createCustomDialog("closelive")
        }
        closeDialog?.showInfo(
            "观众正在赶来的路上哦\n确认关闭直播吗", "", ""
        )
    }

    /**
     * The menu is built once. Every item click dismisses it first, then acts on the stream helper
     * or on the view.
     */
    private fun showBottomMenu() {
        if (bottomMenuDialog == null) {
            bottomMenuDialog = BottomMenuDialog(mContext)
            bottomMenuDialog!!.setOnItemClickListener { viewId ->
                bottomMenuDialog?.dismiss()
                when (viewId) {
                    R.id.ll_splash_bottom_menu -> if (LiveStreamHelper.isFlashlightOn()) {
                        LiveStreamHelper.setFlashlight(false)
                    } else {
                        LiveStreamHelper.setFlashlight(true)
                    }

                    R.id.ll_mirror_live_camera_bottom_menu -> LiveStreamHelper.setMirror(!LiveStreamHelper.isMirror())
                    R.id.ll_voice_camera_bottom_menu -> LiveStreamHelper.setMute(!LiveStreamHelper.isMute())
                    R.id.ll_screen_bottom_menu -> {
                        hideKeyboard()
                        LiveStreamHelper.switchOrientation(this@StartLiveActivity)
                    }
                    // Screen live can be toggled only after the screen streamer is ready. Going
                    // back to camera resumes the preview, stops screen streaming and starts camera
                    // streaming. Going to screen does the reverse, and the menu then updates its
                    // label.
                    R.id.ll_screen_live_camera_bottom_menu -> if (screenReady) {
                        if (LiveStreamHelper.isScreenStreaming()) {
                            getBinding().layoutProcessing.tvScreenLiveStartliveProcessing.visibility = View.GONE
                            LiveStreamHelper.resumeCamera()
                            LiveStreamHelper.stopScreenStreaming()
                            LiveStreamHelper.startCameraStreaming()
                        } else {
                            getBinding().layoutProcessing.tvScreenLiveStartliveProcessing.visibility = View.VISIBLE
                            LiveStreamHelper.pauseCamera()
                            LiveStreamHelper.stopCameraStreaming()
                            LiveStreamHelper.startScreenStreaming()
                        }
                        bottomMenuDialog?.updateScreenLiveState()
                    } else {
                        Toast.makeText(
                            mContext,
                            "需要在READY状态之后才能开始屏幕直播！！！",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Opens the cover editor in place of the overlay, reuses the shared spacer
                    // params, and fills cover, title and bulletin from liveBean.
                    R.id.ll_fengmian_bottom_menu -> {
                        getBinding().layoutProcessing.rlRootStartliveProcessing.visibility = View.GONE
                        getBinding().rlMusicTopStartliveProcessingPort.visibility = View.GONE
                        getBinding().rlMusicTopStartliveProcessingLand.visibility = View.GONE
                        getBinding().layoutCoverProcessing.rlRootCoverStartliveProcessing.visibility = View.VISIBLE
                        getBinding().layoutCoverProcessing.rlRootCoverStartliveProcessing.findViewById<View>(R.id.view_top_startlive_processing)!!.layoutParams =
                            topLayoutParams
                        getBinding().layoutCoverProcessing.ivCoverStartliveProcessing.visibility =
                            if (LiveUtils.isNotEmpty(coverUrl)) View.VISIBLE else View.GONE
                        getBinding().layoutCoverProcessing.ivAddCoverStartliveProcessing.visibility =
                            if (LiveUtils.isNotEmpty(coverUrl)) View.GONE else View.VISIBLE
                        if (LiveUtils.isNotEmpty(liveBean?.data?.title)) {
                            getBinding().layoutCoverProcessing.etTitleStartliveProcessing.text = liveBean?.data?.title
                            getBinding().layoutCoverProcessing.ivTitleStartliveProcessing.visibility = View.GONE
                        }

                        getBinding().layoutCoverProcessing.etBulletinStartliveProcessing.text =
                            (if (LiveUtils.isNotEmpty(liveBean?.data?.introduce)) liveBean?.data?.introduce else "")
                        // Example: a stored bulletin "abc" shows "3/60", and an empty one shows
                        // "0/60".
                        getBinding().layoutCoverProcessing.tvBulletinNumStartliveProcessing.text =
                            if (LiveUtils.isNotEmpty(liveBean?.data?.introduce)) (getBinding().layoutCoverProcessing.etBulletinStartliveProcessing.text.length.toString() + "/60") else "0/60"
                        val b = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                        getBinding().layoutCoverProcessing.psapceTitleStartliveProcessing.visibility = if (b) View.VISIBLE else View.GONE
                        getBinding().layoutCoverProcessing.psapceBulletinStartliveProcessing.visibility = if (b) View.VISIBLE else View.GONE
                        getBinding().layoutCoverProcessing.psapceReserveStartliveProcessing.visibility = if (b) View.VISIBLE else View.GONE
                        getBinding().layoutCoverProcessing.rlRootCoverStartliveProcessing.findViewById<View>(R.id.view_top_startlive_processing)!!.visibility =
                            if (b) View.VISIBLE else View.GONE
                    }
                    // Switching camera is refused during screen live.
                    R.id.ll_switch_camera_bottom_menu -> if (LiveStreamHelper.isScreenStreaming()) {
                        Toast.makeText(
                            mContext,
                            "屏幕直播中暂不支持切换",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        LiveStreamHelper.switchCamera()
                        // restore the mirror setting once the camera has switched
                        uiHandler.postDelayed({
                            // One second after the switch, the mirror is re-applied. If the
                            // "liveCamera" preference is 1 and mirroring is on, it stays on and
                            // the mirror item is disabled; otherwise mirroring turns off and the
                            // item is enabled.
                            if (PreferenceHelper.getInstance().getInt("liveCamera", 0) == 1 && LiveStreamHelper.isMirror()) {
                                LiveStreamHelper.setMirror(true)
                                bottomMenuDialog?.setMirrorEnabled(false)
                            } else {
                                LiveStreamHelper.setMirror(false)
                                bottomMenuDialog?.setMirrorEnabled(true)
                            }
                        }, 1000)
                    }
                    R.id.ll_filter_camera_bottom_menu -> LiveStreamHelper.setFilterEnabled(!LiveStreamHelper.isFilterEnabled())
                }
            }
        }
        bottomMenuDialog?.run {
            // Falls back to 1, Configuration.ORIENTATION_PORTRAIT, when the configuration is not
            // available.
            setOrientation(resources?.configuration?.orientation ?: 1)
            show()
        }
    }

    /**
     * Shown on every location failure. Its confirm and cancel buttons only dismiss it.
     */
    private fun showLocationDialog() {
        if (locationDialog == null) {
            locationDialog = createCustomDialog("location")
        }
        locationDialog?.showInfo("请检查是否开启GPS或Wifi及地理位置权限", "", "")
    }

    /**
     * Both status listeners ignore every status; the streamers just need a non-null listener.
     */
    private fun createCameraStatusListener(): StreamStatusListener {
        return object : StreamStatusListener {
            override fun onStatusChanged(status: Int) {
            }
        }
    }

    private fun createScreenStatusListener(): StreamStatusListener {
        return object : StreamStatusListener {
            override fun onStatusChanged(status: Int) {
            }
        }
    }

    fun getTitleTextWatcher(): TextWatcher {
        return titleTextWatcher
    }

    fun getBulletinTextWatcher(): TextWatcher {
        return bulletinTextWatcher
    }

    fun getMWebSocketListener(): WebSocketListener {
        return webSocketListener
    }

    /**
     * uploadGoods reads this to point the goods dialog at the live after a successful upload.
     */
    fun getLiveId(): Int {
        return liveId
    }

    fun setLiveId(liveId: Int) {
        this.liveId = liveId
    }

    fun getLivingDialog(): Custom2btnDialog? {
        return livingDialog
    }

    /**
     * The WebSocket listener reads and resets the retry count through these methods.
     */
    fun getRetryCount(): Int {
        return retryCount
    }

    fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
    }

    /**
     * Builds a two-button dialog for "music", "closelive", "living" or "location". The first three
     * get black text and accent buttons, with a bold confirm except for "living".
     */
    fun createCustomDialog(type: String): Custom2btnDialog {
        val dialog = Custom2btnDialog(this, R.style.DialogTheme)
        if ("music" == type || "closelive" == type || "living" == type) {
            dialog.getMessageView().setTextColor(ContextCompat.getColor(mContext, R.color.black))
            dialog.getCancelButton().setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_account_dialog_confirm
                )
            )
            if ("living" != type) {
                dialog.getConfirmButton().typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            dialog.getConfirmButton().setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_account_dialog_confirm
                )
            )
        }
        // Cancel always dismisses; for "living" it also leaves the screen.
        dialog.getCancelButton().setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            if ("living" == type) {
                finish()
            }
        })
        // Confirm closes the live for "closelive" and closes with reopen for "living". For "music"
        // and "location" it only dismisses.
        dialog.getConfirmButton().setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            when (type) {
                "closelive" -> closeLive(false)
                "living" -> closeLive(true)
            }
        })
        return dialog
    }

    /**
     * type 0 adds a first track, and type 1 replaces the current one. A picked song resets the
     * position, updates the title and singer labels in both orientations, and starts playback.
     */
    private fun openMusicPicker(type: Int) {
        hasMusic = musicPath != null
        ChooseMusicActivity.Instance.navToActivity(
            mContext, hasMusic, musicModel, Position.LIVE,
            object : GetDataListener<SongEntity?> {
                override fun getData(data: SongEntity?) {
                    if (data != null) {
                        musicPosition = 0
                        // A replacement stops both the stream mix and the local player before the
                        // new path is loaded.
                        if (type == 1) {
                            LiveStreamHelper.stopAudioMix()
                            BackgroundMusicHelper.stop()
                        }
                        musicPath = data.filePath
                        musicModel = MusicModel()
                        musicModel?.name = data.title
                        musicModel?.url = musicPath

                        getBinding().tvSongTopStartliveProcessingPort.text = "" + data.title
                        getBinding().tvSongTopStartliveProcessingLand.text = "" + data.title
                        getBinding().tvSingerTopStartliveProcessingPort.text = "" + data.singer
                        getBinding().tvSingerTopStartliveProcessingLand.text = "" + data.singer
                        playBackgroundMusic(type, data.filePath)
                    }
                }
            })
    }

    /**
     * Loads the path into both players so a headset change can switch between them. Only the one
     * that matches the headset state starts; its result decides the music bar and toast.
     */
    fun playBackgroundMusic(type: Int, path: String) {
        val successMusic: Boolean
        BackgroundMusicHelper.setPath(path)
        LiveStreamHelper.setAudioMixFile(
            path, true,
            object : AudioMixListener() {
                override fun onProgress(pro: Long, max: Long) {
                    // Example: a mix progress of 125400 sets musicPosition to 125, the seconds
                    // scale used by the local player.
                    musicPosition = (pro / 1000).toInt()
                    if (musicDialog != null && musicDialog!!.isShowing) {
                        musicDialog!!.setProgress(pro.toInt(), max.toInt())
                    }
                }

                override fun onStatusChanged() {
                    setPlayingState(LiveStreamHelper.isAudioMixPlaying())
                }
            }
        )
        // With a headset, the mix starts at volume 50. Without one, the local player starts at its
        // current settings.
        if (headsetConnected) {
            LiveStreamHelper.toggleAudioMix()
            LiveStreamHelper.setAudioMixVolume(50)
            successMusic = LiveStreamHelper.isAudioMixPlaying()
        } else {
            val helper = BackgroundMusicHelper
            helper.start()
            successMusic = helper.isPlaying()
        }
        // On success the music bar shows for the current orientation only; on failure a toast
        // shows instead.
        if (successMusic) {
            hasBackgroundMusic = true
            val b = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            getBinding().rlMusicTopStartliveProcessingPort.visibility = if (b) View.VISIBLE else View.GONE
            getBinding().rlMusicTopStartliveProcessingLand.visibility = if (b) View.GONE else View.VISIBLE
        } else {
            Toast.makeText(
                mContext,
                if (type == 0) "" else "",
                Toast.LENGTH_SHORT
            ).show()
        }
        setPlayingState(successMusic)
    }

    /**
     * Every call shows a toast, including calls from the audio mix's status callback, and sets the
     * icon in both orientations.
     */
    fun setPlayingState(isPlaying: Boolean) {
        Toast.makeText(
            mContext,
            if (isPlaying) "正在播放背景音乐" else "背景音乐已暂停",
            Toast.LENGTH_SHORT
        ).show()
        getBinding().ivPlayMusicTopStartliveProcessingPort.setImageResource(if (isPlaying) R.mipmap.play_music else R.mipmap.pause_music)
        getBinding().ivPlayMusicTopStartliveProcessingLand.setImageResource(if (isPlaying) R.mipmap.play_music else R.mipmap.pause_music)
    }

    /**
     * isReCon false drops the socket for good. True reconnects while attempts remain, then keeps
     * the closed reference once retryCount reaches zero.
     */
    fun closeWebSocket(isReCon: Boolean) {
        // Code 1000 is the normal-closure status of the WebSocket protocol.
        webSocket?.close(1000, "")
        if (!isReCon) {
            webSocket = null
        } else if (retryCount > 0) {
            // Example: with 5 attempts, five failures in a row without an open leave retryCount at
            // 0, and no more reconnects happen until onOpen or onResume resets it.
            webSocket = WebSocketHelper.connect(
                (
                        if (liveBean == null) ""
                        else (liveBean!!.data?.room_url ?: "")), webSocketListener
            )
            retryCount--
        }
    }

    /**
     * Moves music between the stream mix and the local player when the headset is plugged in or
     * out. musicPosition carries the playback point across the switch.
     */
    inner class HeadsetPlugReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                if (intent.hasExtra("state")) {
                    // Unplugged: a playing mix is stopped and local playback starts with its
                    // progress loop. The local player then seeks to musicPosition, even if the mix
                    // was paused.
                    if (intent.getIntExtra("state", 0) == 0) {
                        LogUtils.d("===", "headset not connected")
                        headsetConnected = false
                        if (hasBackgroundMusic) {
                            if (LiveStreamHelper.isAudioMixPlaying()) {
                                LiveStreamHelper.toggleAudioMix()
                                BackgroundMusicHelper.start()
                                uiHandler.sendEmptyMessage(102)
                            }
                            BackgroundMusicHelper.seekTo(musicPosition)
                        }
                    } else if (intent.getIntExtra("state", 0) == 1) {
                        LogUtils.d("===", "headset  connected")
                        // Plugged in: a playing local track has its position saved and is paused,
                        // and the mix starts at that position, converted to milliseconds.
                        headsetConnected = true
                        if (hasBackgroundMusic) {
                            if (BackgroundMusicHelper.isPlaying()) {
                                musicPosition = BackgroundMusicHelper.getCurrentPosition()
                                BackgroundMusicHelper.pause()
                                LiveStreamHelper.toggleAudioMix()
                                LiveStreamHelper.seekAudioMix(
                                    musicPosition * 1000,
                                    BackgroundMusicHelper.getDuration() * 1000
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
