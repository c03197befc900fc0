/*
 * A placeholder column fragment that stores two string arguments and inflates fragment_default.
 * Its scrollable view and float entrance are null, and the lifecycle, module and scroll hooks do
 * nothing.
 */
package com.pelmevex.app126437.fragment

import android.os.Bundle
import android.view.View
import com.pelmevex.app126437.R
import com.pelmevex.app126437.base.BaseColumnFragment
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance
import com.qianfanyun.skinlibrary.bean.config.Module
import constant.ColumnIds

class DefaultFragment : BaseColumnFragment() {
    private var firstParam: String? = null
    private var secondParam: String? = null

    override fun initViews() {
        // Both fields stay null when no arguments bundle is attached, for example if the fragment
        // is built without newInstance.
        arguments?.let {
            firstParam = it.getString(BundleKeys.ARG_PARAM1)
            secondParam = it.getString(BundleKeys.ARG_PARAM2)
        }
    }

    override fun getScrollableView(): View? = null

    override fun getFloatEntrance(): FloatEntrance? = null

    override fun getLayoutId(): Int = R.layout.fragment_default

    /**
     * Reports the default column id from ColumnIds.
     */
    fun getColumnLayoutId(): Int = ColumnIds.DEFAULT

    /**
     * Returns an empty tag.
     */
    fun getFragmentTag(): String = ""

    override fun setModuleData(module: Module?) {}

    override fun lazyLoad() {}

    override fun scrollToTopAndRefresh() {}

    override fun scrollToTop() {}

    override fun clearCache() {}

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): DefaultFragment {
            val fragment = DefaultFragment()
            val args = Bundle().apply {
                putString(BundleKeys.ARG_PARAM1, param1)
                putString(BundleKeys.ARG_PARAM2, param2)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
