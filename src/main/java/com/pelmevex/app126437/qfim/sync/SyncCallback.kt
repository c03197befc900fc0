/*
 * Reports a sync outcome as one success-or-failure boolean.
 */
package com.pelmevex.app126437.qfim.sync

/**
 * 同步回调
 */
interface SyncCallback {
    fun onResult(isSuccess: Boolean)
}
