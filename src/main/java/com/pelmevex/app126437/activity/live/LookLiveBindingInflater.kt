/*
 * Supplies the activity's view binding on demand. Each invoke inflates a new
 * ActivityLookliveBinding, so calling it twice sets the content view twice.
 */
package com.pelmevex.app126437.activity.live

import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.pelmevex.app126437.databinding.ActivityLookliveBinding
import com.qianfanyun.base.base.BaseActivity

/**
 * 负责反射创建 ActivityLookliveBinding，并调用 initExtraViews 与 setContentView
 */
class LookLiveBindingInflater(private val activity: BaseActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val layoutInflater = activity.layoutInflater
        val clazz = ActivityLookliveBinding::class.java
        // Passing null as the receiver works because the generated inflate is static; a renamed or
        // missing method throws at runtime.
        val method = clazz.getMethod("inflate", LayoutInflater::class.java)
        val binding = method.invoke(null, layoutInflater) as ActivityLookliveBinding

        activity.initExtraViews()
        activity.setContentView(binding.root)

        return binding
    }
}
