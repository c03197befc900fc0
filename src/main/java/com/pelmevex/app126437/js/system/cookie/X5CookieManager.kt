/*
 * Implements the cookie contract as a singleton that forwards each call to the
 * com.tencent.smtt.sdk CookieManager, fetching its shared instance on every call.
 */
package com.pelmevex.app126437.js.system.cookie

import com.tencent.smtt.sdk.CookieManager

object X5CookieManager : AbstractCookieManager(){

    override fun getCookie(url: String?): String? {
        return CookieManager.getInstance().getCookie(url)
    }

    override fun setCookie(url: String, value: String) {
        return CookieManager.getInstance().setCookie(url, value)
    }

    override fun flush() {
        CookieManager.getInstance().flush()
    }

}
