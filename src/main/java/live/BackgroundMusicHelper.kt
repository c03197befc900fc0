package live

import android.media.MediaPlayer

/**
 * Plays the anchor's background music on the phone's speaker (while no headset is plugged in, when the music is not
 * mixed into the stream). Positions are in seconds.
 */
object BackgroundMusicHelper {

    private var player: MediaPlayer? = null
    private var path: String? = null
    private var prepared = false

    /** The music to play; the one playing before stops. */
    fun setPath(path: String) {
        release()
        this.path = path
    }

    private fun ensurePlayer(): MediaPlayer? {
        if (player == null && path != null) {
            var mediaPlayer: MediaPlayer? = null
            try {
                mediaPlayer = MediaPlayer()
                mediaPlayer.setDataSource(path)
                mediaPlayer.isLooping = true
                mediaPlayer.prepare()
                player = mediaPlayer
                prepared = true
            } catch (e: Exception) {
                e.printStackTrace()
                mediaPlayer?.release()
                player = null
                prepared = false
            }
        }
        return player
    }

    fun start() {
        try {
            ensurePlayer()?.start()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun pause() {
        if (isPlaying()) {
            player?.pause()
        }
    }

    fun stop() {
        if (prepared) {
            player?.stop()
        }
        player?.release()
        player = null
        prepared = false
    }

    fun release() {
        stop()
    }

    fun isPlaying(): Boolean {
        return try {
            player?.isPlaying ?: false
        } catch (e: IllegalStateException) {
            false
        }
    }

    /** Goes to the given second of the music. */
    fun seekTo(seconds: Int) {
        if (prepared) {
            player?.seekTo(seconds * 1000)
        }
    }

    /** The second the music is at, 0 before it plays. */
    fun getCurrentPosition(): Int {
        return if (prepared) (player?.currentPosition ?: 0) / 1000 else 0
    }

    /** The music's length in seconds, 0 before it is loaded. */
    fun getDuration(): Int {
        return if (prepared) (player?.duration ?: 0) / 1000 else 0
    }

    /** Loudness from 0 to 1. */
    fun setVolume(volume: Float) {
        player?.setVolume(volume, volume)
    }
}
