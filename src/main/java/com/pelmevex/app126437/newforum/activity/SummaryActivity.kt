/*
 * Edits an optional summary and returns it through a static GetDataListener that navToActivity
 * sets before launching. Confirm returns the trimmed input, and clear returns an empty string.
 * Both hide the keyboard and close the screen. The listener is dropped once the activity really
 * finishes.
 */
package com.pelmevex.app126437.newforum.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.pelmevex.app126437.databinding.ActivitySummaryBinding
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.business.newforum.GetDataListener
import com.wangjing.utilslibrary.StringUtils
import keyboard.KeyboardHelper

class SummaryActivity : BaseActivity() {

    companion object Instance {
        /**
         * Static state shared with the caller. navToActivity fills it, and initView reads it when
         * the screen starts.
         */
        var summary = ""
        var callBack: GetDataListener<String>? = null //回调
        var isEdit = false
        @JvmStatic
        fun navToActivity(
            context: Context,
            isEdit: Boolean,
            summary: String,
            callback: GetDataListener<String>?
        ) {
            val intent = Intent(context, SummaryActivity::class.java)
            this.callBack = callback
            this.isEdit = isEdit
            this.summary = summary
            context.startActivity(intent)
        }
    }

    private val viewBinding by lazy {
        ActivitySummaryBinding.inflate(layoutInflater).also {
            initExtraViews()
            setContentView(it.root)
        }
    }

    override fun setAppTheme() {

    }

    private fun initListeners() {
        viewBinding.back.setOnClickListener {
            onBackPressed()
        }
        viewBinding.confirm.setOnClickListener {
            var sum = "${viewBinding.summaryInput.text}".trim()
            // Empty input passes and is returned as "". Non-empty text needs at least 16
            // characters: 10 trimmed characters shows the toast and keeps the screen open, while
            // 16 passes.
            if (sum.isNotEmpty() && sum.length < 16) {
                val toast = Toast.makeText(mContext, "摘要不得少于16个字", Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
                return@setOnClickListener
            }
            KeyboardHelper.hideKeyboard(this)
            callBack?.getData(sum)
            finish()
        }
        viewBinding.clear.setOnClickListener {
            KeyboardHelper.hideKeyboard(this)
            callBack?.getData("")
            finish()
        }
    }

    private fun initView() {
        // The old summary is prefilled only in edit mode. The clear button, however, shows
        // whenever summary is non-empty.
        if (isEdit) {
            viewBinding.summaryInput.setText(summary)
        }
        viewBinding.clear.visibility = if (StringUtils.isEmpty(summary)) View.GONE else View.VISIBLE
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initListeners()
    }

    override fun onDestroy() {
        // Cleared only when finishing, so an instance recreated after a configuration change still
        // has the listener.
        if (isFinishing) {
            callBack = null
        }
        super.onDestroy()
    }
}
