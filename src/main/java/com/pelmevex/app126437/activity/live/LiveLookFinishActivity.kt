/*
 * Shows a viewer's end screen after a watched live stream: the host's avatar, name and view count,
 * a follow button, and links to the host's profile and replay list. init fills these fields from
 * intent extras and binds ButterKnife, so taps on the @OnClick ids reach onClick. The host uid
 * read in init is shared by the follow request, the profile launch and the replay URL, so it must
 * be set before any click. Following needs a logged-in user; without one, the login screen opens
 * instead.
 */
package com.pelmevex.app126437.activity.live

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import butterknife.ButterKnife
import butterknife.OnClick
import com.pelmevex.app126437.R
import com.pelmevex.app126437.activity.LoginActivity
import com.pelmevex.app126437.activity.My.PersonHomeActivity
import com.pelmevex.app126437.databinding.ActivityLivelookfinishBinding
import com.pelmevex.app126437.databinding.LayoutTopsapceStartliveProcessingBinding
import com.pelmevex.app126437.util.ActivityMelsaNo
import com.qianfanyun.base.apiservice.UserService
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.util.FollowJumper
import com.qianfanyun.base.util.ImageLoader
import com.qianfanyun.base.util.ScreenUtils
import callback.ApiCallback
import config.UrlConfig
import account.UserManager
import retrofit2.Call
import network.RetrofitManager

class LiveLookFinishActivity : BaseActivity(), View.OnClickListener {

    /**
     * Host details are copied from intent extras in init and read later by the click handlers.
     */
    private var username: String? = null
    private var avatar: String? = null
    private var looknum: String? = null
    private var isFollow = 0
    private var uid = 0

    // inflates the layout and sets it as content view on first access
    private val binding by lazy {
        val viewBinding = ActivityLivelookfinishBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }

    //关注接口
    private fun followUser3() {
        if (UserManager.getInstance().isLogin()) {
            val followApi = RetrofitManager.getInstance().create(UserService::class.java).followUser(
                uid.toString() + "", 1
            )
            followApi?.enqueue(object : ApiCallback<BaseEntity<String?>?>() {
                override fun onFail(
                    call: Call<BaseEntity<String?>?>?,
                    t: Throwable?,
                    httpCode: Int
                ) {}

                override fun onSuc(entity: BaseEntity<String?>?) {
                    Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show()
                    binding.btnFollowLivelookfinish.visibility = View.GONE
                    FollowJumper.afterFollow(mContext, 2)
                }

                override fun onOtherRet(entity: BaseEntity<String?>?, ret: Int) {}
                override fun onAfter() {}
            })
        } else {
            mContext.startActivity(Intent(mContext, LoginActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        val mBinding = LayoutTopsapceStartliveProcessingBinding.bind(binding.root)
        // Wires onClick to the five ids listed in its @OnClick annotation. Nothing else in this
        // class sets these listeners.
        ButterKnife.bind(this)
        try {
            val bundle = intent.extras
            username = bundle?.getString("username")
            avatar = bundle?.getString("avatar")
            looknum = bundle?.getString("looknum")
            // With no extras bundle, isFollow becomes 0, which shows the follow button, and uid
            // becomes -1.
            isFollow = bundle?.getInt("isfollow") ?: 0
            uid = bundle?.getInt("uid") ?: -1
            val layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // top space takes the height of the status bar
            layoutParams.height = ScreenUtils.getStatusBarHeight(this)
            mBinding.topSpace.layoutParams = layoutParams
            val mIvAvatar: ImageView = findViewById<ImageView>(R.id.iv_avatar_livelookfinish)!!
            ImageLoader.loadImage(mIvAvatar, Uri.parse(avatar ?: ""), R.mipmap.icon_default_avatar_female)
            binding.tvNameLivelookfinish.text = username ?: ""
            // A missing looknum falls back to 1, so the label reads as one viewer.
            binding.tvNumLivelookfinish.text = (looknum ?: 1).toString() + "人看过"
            // The follow button is shown only when isfollow is 0.
            if (isFollow == 0) {
                binding.btnFollowLivelookfinish.visibility = View.VISIBLE
            } else {
                binding.btnFollowLivelookfinish.visibility = View.GONE
            }
            binding.btnGoReservetlist.text = username + "的回放列表"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }

    @OnClick(
        R.id.iv_back_livelookfinish, R.id.btn_back_livelookfinish,
        R.id.btn_user_livelookfinish, R.id.btn_follow_livelookfinish,
        R.id.btn_go_reservetlist
    )
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back_livelookfinish -> finish()
            R.id.btn_user_livelookfinish -> {
                val intentUser = Intent(mContext, PersonHomeActivity::class.java)
                // uid is passed as a String extra, not an Int.
                intentUser.putExtra("uid", uid.toString() + "")
                startActivity(intentUser)
            }
            R.id.btn_follow_livelookfinish -> followUser3()
            R.id.btn_go_reservetlist -> {
                // The username is URI-encoded so spaces or symbols do not break the query string.
                // The activity closes after the list opens.
                ActivityMelsaNo.openUrl(
                    mContext, UrlConfig.getBaseUrl() + "store-view/live/list?user_id=" + uid + "&userName=" + Uri.encode(username ?: ""), false)
                finish()
            }
            // When launched with isFromLiveList set to true, the activity just finishes. Otherwise
            // the general live list page is opened before finishing.
            R.id.btn_back_livelookfinish -> if (intent != null && intent.hasExtra("isFromLiveList") && intent.getBooleanExtra(
                    "isFromLiveList", false
                )
            ) {
                finish()
            } else {
                ActivityMelsaNo.openUrl(
                    mContext, UrlConfig.getBaseUrl() + "store-view/live/list", false)
                finish()
            }
        }
    }
}
