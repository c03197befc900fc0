package com.pelmevex.app126437.util

import android.content.Context

import com.qianfanyun.skinlibrary.ConfigProvider
import com.qianfanyun.skinlibrary.bean.config.Center
import com.qianfanyun.skinlibrary.bean.config.Module

/**
 * The skin's settings of the "My" page: its module from the site's config (a copy), or, when the
 * config has none, the default one (white bar, title "我", dark status bar icons). The callback
 * hears whether the page's status bar icons are dark.
 */
object SkinConfigHelper {

    fun loadModule(context: Context, onStatusBarIcon: (Boolean) -> Unit): Module {
        val module = ConfigProvider.getInstance(context).getModuleByType("my")?.clone() ?: Module().apply {
            bar_color = arrayOf("#ffffff", "#ffffff", "#ffffff")
            center = Center().setCenter_option(2).setTitle("我").setTitle_color("#333333")
            statusbar_icon_color = "black"
        }
        onStatusBarIcon("black" == module.statusbar_icon_color)
        return module
    }
}
