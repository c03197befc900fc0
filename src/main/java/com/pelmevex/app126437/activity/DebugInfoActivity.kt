/*
 * Menu screen that opens diagnostic detail pages. viewClick maps each row id to
 * DebugDetailInfoActivity with a type from 1 to 4, or opens X5SettingActivity, and the close row
 * finishes the screen.
 */
package com.pelmevex.app126437.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelmevex.app126437.R
import com.pelmevex.app126437.activity.Setting.help.X5SettingActivity
import com.pelmevex.app126437.databinding.ActivityDebuginfoBinding
import com.qianfanyun.base.base.BaseActivity

class DebugInfoActivity : BaseActivity() {


    // Inflates the layout and installs it as the content view on first access
    private val binding by lazy {
        ActivityDebuginfoBinding.inflate(layoutInflater).also {
            initExtraViews()
            setContentView(it.root)
        }
    }

    /**
     * The first access to binding here inflates the layout and sets it as the content view.
     */
    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        binding.toolbar.setContentInsetsAbsolute(0, 0)
    }

    override fun setAppTheme() {
    }

    /**
     * The type numbers sent here must match the when branches in DebugDetailInfoActivity.init, and
     * unmatched ids fall through to the empty else.
     */
    fun viewClick(v: View?) {
        when (v?.id) {
            R.id.rl_finish_debuginfo -> {
                finish()
            }
            R.id.rl_base_debuginfo -> {
                startActivity(Intent(this, DebugDetailInfoActivity::class.java).putExtra("type", 1))
            }
            R.id.rl_device_debuginfo -> {
                startActivity(Intent(this, DebugDetailInfoActivity::class.java).putExtra("type", 2))
            }
            R.id.rl_push_debuginfo -> {
                startActivity(Intent(this, DebugDetailInfoActivity::class.java).putExtra("type", 3))
            }
            R.id.rl_baidu_lbs_debuginfo -> {
                startActivity(Intent(this, DebugDetailInfoActivity::class.java).putExtra("type", 4))
            }
            R.id.rl_x5_setting -> {
                startActivity(Intent(this, X5SettingActivity::class.java))
            }
            else -> {

            }
        }
    }

}
