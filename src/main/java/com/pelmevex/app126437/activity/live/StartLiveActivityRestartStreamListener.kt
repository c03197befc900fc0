/*
 * Stream session listener that restarts streaming through LiveManager on the restart callback and
 * ignores audio-record failures.
 */
package com.pelmevex.app126437.activity.live

import com.qianfanyun.base.live.listener.StreamSessionListener
import live.LiveManager

/**
 * 处理直播推流断开重连
 */
internal class StartLiveActivityRestartStreamListener : StreamSessionListener {
    override fun onRecordAudioFailedHandled(code: Int) {}

    override fun onRestartStreamingHandled(code: Int) {
        LiveManager.restartStreaming()
    }
}
