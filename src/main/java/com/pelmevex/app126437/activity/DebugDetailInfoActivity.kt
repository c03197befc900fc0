/*
 * Shows a read-only list of label and value diagnostic rows, picked by the "type" intent extra.
 * init sets up a vertical RecyclerView with DebugDetailInfoAdapter and fills the shared list. For
 * types 1 to 3 the rows are built synchronously before a single setData call. Type 4 asks for
 * location permission, and rows are appended later from the permission or location callback, each
 * of which calls setData again with the same list. Any other type leaves the list empty. The lazy
 * binding is first touched in init, and that first access both inflates the layout and sets the
 * content view.
 */
package com.pelmevex.app126437.activity

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelmevex.app126437.MyApplication
import com.pelmevex.app126437.R
import com.pelmevex.app126437.activity.adapter.DebugDetailInfoAdapter
import com.pelmevex.app126437.databinding.ActivityDebuginfoDetailBinding
import com.pelmevex.app126437.entity.DebugBean
import com.pelmevex.app126437.util.ActivityMelsaNo
import com.pelmevex.app126437.util.PermissionHelper
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.LocationResultEntity
import com.qianfanyun.base.map.LocationListener
import com.qianfanyun.base.util.DeviceInfoUtils
import com.qianfanyun.base.util.UmengUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.NotificationUtils
import com.wangjing.utilslibrary.ResUtils
import com.qianfanyun.base.util.DeviceUtils
import com.pelmevex.app126437.base.retrofit.HostManager
import kotlin.properties.Delegates
import location.LocationHelper

class DebugDetailInfoActivity : BaseActivity() {

    /**
     * Stays null until init creates it, and the later callbacks use safe calls on it.
     */
    var infoAdapter: DebugDetailInfoAdapter? = null
    /**
     * The notNull delegate throws if this is read before init assigns it from the intent.
     */
    var type by Delegates.notNull<Int>()
    /**
     * One list is shared by init and the location callbacks, and rows are only ever appended to
     * it, so each callback run adds more rows.
     */
    var list: MutableList<DebugBean> = mutableListOf()

    // Inflates the layout and installs it as the content view on first access
    private val binding by lazy {
        // On this first access, initExtraViews runs before setContentView, and the access is
        // triggered by binding.toolbar in init.
        ActivityDebuginfoDetailBinding.inflate(layoutInflater).also {
            initExtraViews()
            setContentView(it.root)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        binding.toolbar.setContentInsetsAbsolute(0, 0)
        val layoutManager = LinearLayoutManager(this@DebugDetailInfoActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        infoAdapter = DebugDetailInfoAdapter(this@DebugDetailInfoActivity)
        binding.recyclerView.adapter = infoAdapter
        // A missing extra defaults to 1, so an intent without it shows the first category.
        type = intent.getIntExtra("type", 1)
        when (type) {
            1 -> { //基础信息
                binding.tvTitle.text = "基础信息"
                list.add(DebugBean("内部版本号:", ResUtils.getString(R.string.inner_version)))
                list.add(DebugBean("外部版本号:", ResUtils.getString(R.string.versionName)))
                list.add(DebugBean("渠道号:", ActivityMelsaNo.getChannel()))
                list.add(DebugBean("当前host地址:", HostManager.HOST))
                list.add(DebugBean("当前聊天服务:", "千信"))
                // Integer values 0, 1 and 2 map to fixed labels, and any other value, for example
                // 3, shows "All".
                val cloudR = resources.getInteger(R.integer.cloud_content_open)
                val cloudFode = when (cloudR) {
                    0 -> {
                        "无"
                    }
                    1 -> {
                        "云小说"
                    }
                    2 -> {
                        "云视频-云内容"
                    }
                    else -> "All"
                }
                list.add(DebugBean("当前穿山甲集成:", cloudFode))
            }
            2 -> {  ///设备信息
                binding.tvTitle.text = "设备信息"
                list.add(DebugBean("安卓版本:", Build.VERSION.SDK_INT.toString()))
                list.add(DebugBean("操作系统:", DeviceInfoUtils.getOsName()))
                list.add(DebugBean("手机厂商名称:", DeviceInfoUtils.getManufacturer()))
                // The string concatenation turns the boolean into "true" or "false".
                list.add(DebugBean("是否支持64位：", "" + DensityUtils.is64Bit()))
                list.add(DebugBean("设备号：", DeviceUtils.INSTANCE.getDeviceId()))
                list.add(DebugBean("UMID：", UmengUtils.INSTANCE.getUmid()))
            }
            3 -> {  ///友盟信息
                binding.tvTitle.text = "友盟信息"
                list.add(DebugBean("友盟的DeviceToken:", UmengUtils.INSTANCE.getDeviceToken(), true))
                list.add(DebugBean("", "", false, UmengUtils.INSTANCE.getDeviceToken()))
                var pushSwitchStatus = MyApplication.pushStatus
                val isOpenManager: Boolean = NotificationUtils.isNotificationEnabled(mContext)
                // Reported as on only when both the app-level flag and the system notification
                // permission are on, so flag true with permission off gives false.
                pushSwitchStatus = if (pushSwitchStatus) {
                    isOpenManager
                } else {
                    false
                }
                var deviceTokenErr=MyApplication.pushErrStr
                var tokeError= deviceTokenErr
                // When system notifications are off, a permission note is prefixed to the stored
                // error, and this text only appears when pushSwitchStatus is false.
                if(!NotificationUtils.isNotificationEnabled(mContext)){
                    tokeError ="手机系统通知权限未开启  $deviceTokenErr"
                }
                list.add(DebugBean("设备推送开启状态:", if (pushSwitchStatus) "开启" else "关闭 ==>$tokeError"))
                // A non-empty vendor token shows support plus the token, and otherwise the stored
                // error is shown, which reads "null" when that error is null.
                if (!TextUtils.isEmpty(MyApplication.thirdPushToken)) {
                    list.add(DebugBean("设备对厂商推送的支持情况:", "支持"))
                    list.add(DebugBean("厂商推送平台的token:", MyApplication.thirdPushToken, true))
                    list.add(DebugBean("", "", false, MyApplication.thirdPushToken))
                } else {
                    list.add(DebugBean("设备对厂商推送的支持情况:", "" + MyApplication.thirdPushTokenErr))
                }
            }
            // 百度定位Demo
            4 -> {
                // The list is still empty at this point, so the setData below shows nothing until
                // a callback adds rows.
                checkLocationPermission()
            }
        }
        // For types 1 to 3 this is the only setData call.
        infoAdapter?.setData(list)
    }

    /**
     * Only the close row reacts, and any other id or a null view is ignored.
     */
    fun viewClick(v: View?) {
        when (v?.id) {
            R.id.rl_finish_debuginfo_detail -> {
                finish()
            }
            else -> {}
        }
    }

    private fun checkLocationPermission() {
        // The callback chooses between loading the location and showing a no-permission row.
        PermissionHelper.requestLocationPermission(this, "", object : PermissionHelper.PermissionCallback {
            override fun hasPermission() {
                loadLocation()
            }

            override fun noPermission() {
                showNoPermission()
            }

        })
    }

    private fun loadLocation() {
        // The title is only set here or in showNoPermission, so it keeps the layout default while
        // the permission request is pending.
        binding.tvTitle.text = "百度定位"
        LocationHelper.getInstance().getLocation(mContext, object : LocationListener {
            override fun locationSuccess(entity: LocationResultEntity?) {
                if (list != null) {
                    // If entity is null, the string templates render "null" for each field.
                    list.add(
                        DebugBean(
                            "经纬度:",
                            "经度Longitude=>${entity?.longitude}\n纬度Latitude=>${entity?.latitude}",
                            true
                        )
                    )
                    list.add(DebugBean("地址Address", "${entity?.address}", true))
                }
                infoAdapter?.setData(list)
            }

            // An error adds no row, so the page stays empty in that case.
            override fun locationError(msg: String?) {
            }

        }, true)
    }

    /**
     * Appends a single hint row with an empty value and refreshes the adapter.
     */
    private fun showNoPermission() {
        binding.tvTitle.text = "百度定位"
        list.add(DebugBean("没有定位权限，请先打开定位权限~~", ""))
        infoAdapter?.setData(list)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun setAppTheme() {
    }
}
