package com.pelmevex.app126437.fragment

/**
 * 本业务 Fragment 的 Bundle 参数 key。
 */
object BundleKeys {
    /**
     * newInstance and initView share these keys; renaming one breaks the lookup.
     */
    const val ARG_PARAM1 = "param1"
    const val ARG_PARAM2 = "param2"
}
