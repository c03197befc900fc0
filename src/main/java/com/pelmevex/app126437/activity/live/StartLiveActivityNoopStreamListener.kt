/*
 * Stream session listener that ignores both the audio-record failure callback and the
 * restart-streaming callback.
 */
package com.pelmevex.app126437.activity.live

import com.qianfanyun.base.live.listener.StreamSessionListener

internal class StartLiveActivityNoopStreamListener : StreamSessionListener {
    override fun onRecordAudioFailedHandled(code: Int) {}

    override fun onRestartStreamingHandled(code: Int) {}
}
