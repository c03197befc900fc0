/*
 * Forwards each refresh to the activity's handler as message 100, unless the activity is stopped.
 */
package com.pelmevex.app126437.activity.live

import v1.RefreshCallback

class BulletRefreshCallback(private val activity: LookLiveActivity) : RefreshCallback {
    override fun onRefresh() {
        if (!activity.isStopped) {
            activity.mHandler?.sendEmptyMessage(100)
        }
    }
}
