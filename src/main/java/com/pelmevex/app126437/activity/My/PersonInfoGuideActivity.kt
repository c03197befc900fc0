/*
 * Shows a guide screen whose only control closes it. For one configured city id the guide text is
 * replaced with a city-specific string resource.
 */
package com.pelmevex.app126437.activity.My

import android.os.Bundle
import android.view.LayoutInflater
import com.pelmevex.app126437.R
import com.pelmevex.app126437.databinding.ActivityPersonInfoGuideBinding
import com.qianfanyun.base.base.BaseActivity
import config.AppConfig

class PersonInfoGuideActivity: BaseActivity() {
    // inflate the view binding reflectively and install it as the content view
    val binding by lazy {
        val inflated = ActivityPersonInfoGuideBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityPersonInfoGuideBinding
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }

    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.closeButton.setOnClickListener { finish() }
        // Any other city id leaves the text defined in the layout untouched.
        if (AppConfig.cityId==1566) {// 城市id
            //宿迁
            binding.guideText.setText(R.string.person_info_guide_suqian)
        }
    }
}
