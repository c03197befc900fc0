/*
 * When the countdown ends, posts empty message 100 to the activity's uiHandler unless the
 * countdown was cancelled.
 */
package com.pelmevex.app126437.activity.live

import v1.CountdownListener

internal class StartLiveActivityCountdownListener(private val activity: StartLiveActivity) : CountdownListener {
    override fun onCountdownEnd() {
        if (!activity.countdownCancelled) {
            activity.uiHandler.sendEmptyMessage(100)
        }
    }
}
