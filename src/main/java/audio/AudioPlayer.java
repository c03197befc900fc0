package audio;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The one player of chat voice clips: playing a clip stops the one playing before, whose
 * listener is told it stopped.
 */
public final class AudioPlayer {

    /** Told when a clip ends, is stopped, or can't be played. */
    public interface Listener {
        void onStop();
    }

    private static AudioPlayer instance;

    private MediaPlayer player;
    private Listener listener;

    private AudioPlayer() {
    }

    public static synchronized AudioPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /** Plays the file or url; false when it can't be played. */
    public synchronized boolean play(String path, Listener listener) {
        stop();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            mediaPlayer.release();
            if (listener != null) {
                listener.onStop();
            }
            return false;
        }
        player = mediaPlayer;
        this.listener = listener;
        mediaPlayer.setOnCompletionListener(mp -> stop());
        mediaPlayer.start();
        return true;
    }

    public synchronized boolean isPlaying() {
        return player != null;
    }

    /** Stops the clip playing, if any. */
    public synchronized void stop() {
        MediaPlayer mediaPlayer = player;
        Listener l = listener;
        player = null;
        listener = null;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            mediaPlayer.release();
            if (l != null) {
                l.onStop();
            }
        }
    }
}
