/*
 * Declares a common cookie contract: read, write and persist cookies for a URL.
 */
package com.pelmevex.app126437.js.system.cookie

abstract class AbstractCookieManager {

    abstract fun getCookie(url: String?): String?

    abstract fun setCookie(url: String, value: String)

    abstract fun flush()
}
