/*
 * Builds the start-live screen's ActivityStartliveBinding by calling its static
 * inflate(LayoutInflater) through reflection. It then runs initExtraViews and sets the binding
 * root as the content view. Because it is a () -> ViewBinding, it can serve as a lazy initializer.
 */
package com.pelmevex.app126437.activity.live

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.pelmevex.app126437.databinding.ActivityStartliveBinding
import com.qianfanyun.base.base.BaseActivity

internal class StartLiveActivityBindingFactory(private val thisBinding: BaseActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val binding1 = ActivityStartliveBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, thisBinding.layoutInflater) as ActivityStartliveBinding
        thisBinding.initExtraViews()
        thisBinding.setContentView(binding1.root)
        return binding1
    }
}
