/*
 * Shows a streamer's summary after their live broadcast ends, filling the avatar, duration, heat,
 * viewer and gift figures straight from string extras on the launching intent. A spacer as tall as
 * the status bar is set at the top, and both back controls simply finish the activity. All setup
 * after the spacer runs inside one try block. If anything there throws, the exception is printed
 * and the views and click listeners that come after it stay unset.
 */
package com.pelmevex.app126437.activity.live

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import com.pelmevex.app126437.R
import com.pelmevex.app126437.databinding.ActivityLivefinishBinding
import com.pelmevex.app126437.databinding.LayoutTopsapceStartliveProcessingBinding
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.util.ImageLoader
import com.qianfanyun.base.util.ScreenUtils

class LiveFinishActivity : BaseActivity(), View.OnClickListener {

    // inflates the layout and sets it as content view on first access
    private val binding by lazy {
        val viewBinding = ActivityLivefinishBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }

    override fun init(savedInstanceState: Bundle?) {
        // Binds the included top-space layout from the same root. Reading binding here triggers
        // the lazy inflate and setContentView.
        val mBinding = LayoutTopsapceStartliveProcessingBinding.bind(binding.root)
        val layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // top space takes the height of the status bar
        layoutParams.height = ScreenUtils.getStatusBarHeight(this)
        mBinding.topSpace.layoutParams = layoutParams
        try {
            val bundle = intent.extras
            val avatar = bundle?.getString("avatar")
            ImageLoader.loadImage(binding.ivAvatarLivefinish, Uri.parse(avatar ?: ""), R.mipmap.icon_default_avatar_female)
            val duration = bundle?.getString("duration")
            binding.tvDurationLivefinish.text = duration
            val hot = bundle?.getString("hot")
            binding.tvHotLivefinish.text = hot
            val look = bundle?.getString("look")
            binding.tvLookLivefinish.text = look
            val jifen = bundle?.getString("gift")
            binding.tvGiftLivefinish.text = jifen
            val num = bundle?.getString("num")
            // The number sits between a five-character prefix and a three-character suffix, so the
            // span from 5 to length minus 3 colors exactly the number. For num "12" the text has
            // length 10, and indices 5 to 7 are colored.
            val string = "这是您的第" + num + "次直播"
            val stringBuilder = SpannableStringBuilder(string)
            val colorSpan = ForegroundColorSpan(Color.parseColor("#F93952"))
            stringBuilder.setSpan(colorSpan, 5, string.length - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvCountLivefinish.text = stringBuilder
           binding.ivBackLivefinish.setOnClickListener(this)
            binding.btnBackLivefinish.setOnClickListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setAppTheme() {
        // Requests non-dark status-bar icons for this screen.
        setStatusBarIconDark(false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back_livefinish,
            R.id.btn_back_livefinish,
            -> finish()
        }
    }
}
