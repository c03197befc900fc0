package com.wangjing.utilslibrary

import android.view.View

/**
 * Sets the view's layout width and height in px (ViewGroup.LayoutParams values such as -1,
 * MATCH_PARENT, are taken as they are); a view without layout params gets new ones.
 */
fun View.setSize(width: Int, height: Int) {
    val params = layoutParams
    if (params == null) {
        layoutParams = android.view.ViewGroup.LayoutParams(width, height)
    } else {
        params.width = width
        params.height = height
        layoutParams = params
    }
}
