/*
 * Shows a configured account name and QR code image, both read from BaseSettingUtils. The back
 * button finishes the screen, and a long press on the code opens MatchmakerDialog with the same
 * image URL. init creates the dialog before attaching the listeners that use it.
 */
package com.pelmevex.app126437.activity

import android.os.Bundle
import android.view.View
import com.pelmevex.app126437.R
import com.pelmevex.app126437.databinding.ActivityMatchmakerBinding
import com.pelmevex.app126437.wedgit.dialog.MatchmakerDialog
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.util.basesetting.BaseSettingUtils
import imageloader.DisplayOptions
import imageloader.ImageLoader as ImageLoaderUtil

class MatchmakerActivity : BaseActivity() {
    /**
     * Created in init, and the safe call in onCodeLongClick means a long press before that does
     * nothing.
     */
    var dialog: MatchmakerDialog? = null
    // Inflates the layout and installs it as the content view on first access
    private val binding by lazy {
        ActivityMatchmakerBinding.inflate(layoutInflater).also {
            initExtraViews()
            setContentView(it.root)
        }
    }

    private fun on返回Click(v: View) {
        finish()
    }

    private fun onCodeLongClick(url: String, v: View): Boolean {
        dialog?.showWithImage(url)
        // Returning true consumes the long press so the view does not treat it as a regular click.
        return true
    }

    override fun init(savedInstanceState: Bundle?) {
        // The text is the resource label, then a full-width colon, then the configured account.
        binding.tvWxAccount.text = resources.getString(R.string.wx_account) + "：" + BaseSettingUtils.getInstance().getMatchmakerWxAccount()
        val url = BaseSettingUtils.getInstance().getMatchmakerQrCodeUrl()
        // The same color is shown both while loading and when loading fails.
        ImageLoaderUtil.loadImage(binding.ivCodeMatchmaker, url, DisplayOptions.builder().placeholder(R.color.color_e3e3e3).error(R.color.color_e3e3e3).build())
        dialog = MatchmakerDialog(mContext)
        binding.btnBack.setOnClickListener(View.OnClickListener { v: View -> this.on返回Click(v) })
        // The URL read once in init is captured, so later changes to the setting are not reflected
        // here.
        binding.ivCodeMatchmaker.setOnLongClickListener(View.OnLongClickListener { v: View -> this.onCodeLongClick(url, v) })
    }

    override fun setAppTheme() {}
}
