/*
 * Shows photos passed in the intent in a full-screen pager, opening at the one whose big URL
 * matches the "url" extra. A background coroutine filters the list, then gives it to the adapter
 * and pager on the main thread. The adapter's callback either opens the album screen with the same
 * data and flags or just closes this screen.
 */
package com.pelmevex.app126437.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import com.pelmevex.app126437.activity.My.DatingalbumActivity
import com.pelmevex.app126437.activity.adapter.DatingBigPhotoAdapter
import com.pelmevex.app126437.databinding.ActivityDatingphotoBinding
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.my.PhotoInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DatingPhotoActivity : BaseActivity() {

    /**
     * The first access inflates the layout by reflection, runs initExtraViews and sets the root as
     * the content view. Here that first access is the adapter assignment in init.
     */
    val binding: ActivityDatingphotoBinding by lazy {
        (ActivityDatingphotoBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as ActivityDatingphotoBinding)
                    .also {
                        initExtraViews()
                        setContentView(it.root)
                    } }

    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()

        val showMenu = intent.getBooleanExtra("showMenu", false)
        val isMySelf = intent.getBooleanExtra("isMySelf", false)
        val isAllVisible = intent.getBooleanExtra("isAllVisible", false)
        val url = intent.getStringExtra("url") ?: ""
        val list = intent.getSerializableExtra("data") as MutableList<PhotoInfoEntity?>
        var initPos = 0
        var allImg: MutableList<PhotoInfoEntity?> = arrayListOf()

        // A callback value of 0 opens the album screen with the unfiltered list and with menu,
        // drag and select turned off. Every value then finishes this screen.
        val photoAdapter = DatingBigPhotoAdapter(mContext, showMenu) {
            if (it == 0) {
                val intent = Intent(mContext, DatingalbumActivity::class.java)
                intent.putExtra("data", this@DatingPhotoActivity.intent.getSerializableExtra("data"))
                intent.putExtra("showMenu", false)
                intent.putExtra("canDrag", false)
                intent.putExtra("canSelect", false)
                intent.putExtra("isAllVisible", isAllVisible)
                intent.putExtra("isMySelf", isMySelf)
                mContext.startActivity(intent)
            }
            finish()
        }
        binding.viewPager.adapter = photoAdapter

        // Launched without a dispatcher, so the loop runs on Dispatchers.Default. The view updates
        // are switched to Main below.
        GlobalScope.launch {
                for (i in 0 until list.size) {
                    // initPos takes the size before this item is added, which is the item's index
                    // in allImg. For example, with image, video, image, the url on the third item
                    // and isAllVisible set, initPos becomes 1.
                    if (list[i]?.big_url == url) {
                        initPos = allImg.size
                    }
                    // 只收集没有视频的图片
                    if (TextUtils.isEmpty(list[i]?.video_url)) {
                        if (isAllVisible) {
                            allImg.add(list[i])
                        } else {
                            // 非全部可见时只显示第一条
                            if (i == 0) {
                                allImg.add(list[i])
                            }
                        }
                    }
                }

            withContext(Dispatchers.Main) {
                photoAdapter.setData(allImg)
                binding.viewPager.setCurrentItem(initPos, false)
            }
        }
    }
}
