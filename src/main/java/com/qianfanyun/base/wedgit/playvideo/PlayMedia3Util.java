/*
 * Drives one static MediaPlayer into whichever ExoRenderView is attached. play releases any
 * earlier player and creates a new one, which prepares asynchronously and starts in onPrepared if
 * playback is still wanted. attachView and play can come in either order, because each sets the
 * surface if the other already has one. ExoRenderView reports its surface and its mute and pause
 * requests through the package-level methods, and those act only for the attached view. The mute
 * and speed settings outlast single videos and are applied again to each new player once it is
 * prepared.
 */
package com.qianfanyun.base.wedgit.playvideo;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;

/**
 * The app's one shared video player (start ads, full-screen ads, the video feed), drawing into the
 * ExoRenderView it is attached to. A screen that uses it sets its owner tag, so that it releases the
 * player only while it still owns it. Called statically, or through INSTANCE from Java code
 * written for the Kotlin original.
 */
public class PlayMedia3Util {

    /**
     * The constructor is private and all state is static, so INSTANCE only gives callers an object
     * to call through.
     */
    public static final PlayMedia3Util INSTANCE = new PlayMedia3Util();

    private static MediaPlayer player;
    private static ExoRenderView view;
    /**
     * Only stored and returned here; comparing tags before releasing is left to the callers.
     */
    private static String ownerTag = "";
    private static boolean looping;
    private static boolean muted;
    /**
     * True only from onPrepared until stop or release; it guards the player calls that need a
     * prepared player.
     */
    private static boolean prepared;
    /**
     * What the callers asked for, apart from whether the player is playing: a pause before
     * preparation finishes keeps onPrepared from starting the video.
     */
    private static boolean wantPlaying;
    private static float speed = 1.0f;

    private PlayMedia3Util() {
    }

    /** Draws the player into the view from now on (scaled by scaleType; keepScreenOn keeps the screen lit while it plays). */
    public static void attachView(ExoRenderView renderView, ExoRenderView.ScaleType scaleType, boolean keepScreenOn) {
        // The view being replaced is told that playback stopped, since it no longer shows the
        // player.
        if (view != null && view != renderView) {
            view.notifyPlaying(false);
        }
        view = renderView;
        if (renderView != null) {
            renderView.setScaleType(scaleType);
            renderView.setKeepScreenOn(keepScreenOn);
            // The surface may not exist yet; onSurfaceReady sets it when the texture arrives.
            if (player != null && renderView.getSurface() != null) {
                player.setSurface(renderView.getSurface());
            }
            // The video size is known only after preparation; before that, onVideoSizeChanged
            // delivers it.
            if (player != null && prepared) {
                renderView.setVideoSize(player.getVideoWidth(), player.getVideoHeight());
            }
        }
    }

    /** Plays the video at url (looping when loop) in the attached view. */
    public static void play(String url, boolean loop) {
        // Releasing first keeps at most one player alive.
        release();
        looping = loop;
        wantPlaying = true;
        prepared = false;
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // Reapplies the mute and speed settings made before or between videos, which need
                // a prepared player.
                applyVolumeAndSpeed();
                if (wantPlaying) {
                    mp.start();
                    notifyPlaying(true);
                }
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (view != null) {
                    view.setVideoSize(width, height);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A looping video carries on, so only a non-looping one reports that it stopped.
                if (!looping) {
                    notifyPlaying(false);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                notifyPlaying(false);
                // Returning true marks the error as handled, so MediaPlayer doesn't also call the
                // completion listener.
                return true;
            }
        });
        try {
            player.setDataSource(url);
            player.setLooping(loop);
            if (view != null && view.getSurface() != null) {
                player.setSurface(view.getSurface());
            }
            player.prepareAsync();
        } catch (Exception e) {
            // The player stays created but unprepared, so pause, resume and stop do nothing until
            // the next play or release.
            notifyPlaying(false);
        }
    }

    private static void notifyPlaying(boolean playing) {
        if (view != null) {
            view.notifyPlaying(playing);
        }
    }

    private static void applyVolumeAndSpeed() {
        if (player == null || !prepared) {
            return;
        }
        // Volume is either 0 or 1 on both channels.
        float volume = muted ? 0f : 1f;
        player.setVolume(volume, volume);
        // PlaybackParams needs API 23 or later; on older systems the speed setting has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams params = player.getPlaybackParams().setSpeed(speed);
                player.setPlaybackParams(params);
                // Setting the playback params can start a paused player, so a player paused on
                // purpose is paused again.
                if (!wantPlaying && player.isPlaying()) {
                    player.pause();
                }
            } catch (RuntimeException ignored) {
                // the player can't change speed in this state
            }
        }
    }

    public static void pause() {
        wantPlaying = false;
        // wantPlaying is cleared even when nothing is playing, so a video still preparing won't
        // start.
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            notifyPlaying(false);
        }
    }

    public static void resume() {
        wantPlaying = true;
        if (player != null && prepared && !player.isPlaying()) {
            // Started before applying the settings, and applyVolumeAndSpeed's pause check doesn't
            // fire because wantPlaying is already true.
            player.start();
            applyVolumeAndSpeed();
            notifyPlaying(true);
        }
    }

    public static void stop() {
        wantPlaying = false;
        if (player != null && prepared) {
            player.stop();
            // A stopped MediaPlayer must be prepared again, so resume does nothing until the next
            // play.
            prepared = false;
            notifyPlaying(false);
        }
    }

    /** Stops the player and frees it. */
    public static void release() {
        if (player != null) {
            // Read before release, since the player can't be asked once released; listeners hear
            // of the stop only if it was playing.
            boolean wasPlaying = prepared && player.isPlaying();
            player.release();
            player = null;
            prepared = false;
            if (wasPlaying) {
                notifyPlaying(false);
            }
        }
    }

    /** Playback speed (1.0 normal). */
    public static void setSpeed(float playbackSpeed) {
        speed = playbackSpeed;
        applyVolumeAndSpeed();
    }

    public static void setOwnerTag(String tag) {
        // null is stored as "", the value for no owner.
        ownerTag = tag == null ? "" : tag;
    }

    /** The tag of the screen that uses the player now ("" for none). */
    public static String getOwnerTag() {
        return ownerTag;
    }

    static void setMute(ExoRenderView renderView, boolean mute) {
        // Only the attached view changes the mute; the setting stays for later videos.
        if (renderView == view) {
            muted = mute;
            applyVolumeAndSpeed();
        }
    }

    static void pauseIfAttached(ExoRenderView renderView) {
        if (renderView == view) {
            pause();
        }
    }

    static void onSurfaceReady(ExoRenderView renderView) {
        // Called when the view's texture appears; a view that isn't attached is ignored.
        if (renderView == view && player != null) {
            player.setSurface(renderView.getSurface());
        }
    }

    static void onSurfaceGone(ExoRenderView renderView) {
        if (renderView == view && player != null) {
            // Detaches the surface before ExoRenderView releases it, which it does right after
            // this call.
            player.setSurface(null);
        }
    }
}
