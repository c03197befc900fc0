/*
 * Stand-in for the live push SDK (the camera and screen RTMP streaming, beauty filter, flashlight, mirror, mute
 * and the music mixed into the stream), which no registry serves. It keeps the settings the anchor makes and
 * reports a stream as ready once it is set up, so the anchor's screen runs; nothing is captured or sent. Its licence
 * check stands in for the SDK's licence server, which isn't here, and so always refuses: no live is started.
 */
package live;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app126437.wedgit.CameraGLSurfaceView;
import com.qianfanyun.base.live.listener.AudioMixListener;
import com.qianfanyun.base.live.listener.AuthenticationResultCallback;
import com.qianfanyun.base.live.listener.StreamStateChangedListener;
import com.qianfanyun.base.live.listener.StreamStatusListener;

public final class LiveStreamHelper {

    /** Stream state: ready to push. */
    public static final int STATE_READY = 1;
    /** Camera ids: the back and the front camera. */
    public static final int CAMERA_BACK = 0;
    public static final int CAMERA_FRONT = 1;

    private static int uid;
    private static String cameraUrl = "";
    private static String screenUrl = "";
    private static int cameraId = CAMERA_FRONT;
    private static boolean cameraStreaming;
    private static boolean screenStreaming;
    private static boolean cameraPaused;
    private static boolean filterEnabled = true;
    private static boolean flashlightOn;
    private static boolean mirror;
    private static boolean mute;
    private static String audioMixFile;
    private static boolean audioMixPlaying;
    private static int audioMixVolume = 100;
    private static AudioMixListener audioMixListener;

    private LiveStreamHelper() {
    }

    public static void init(Context context, int userId) {
        uid = userId;
    }

    public static void initScreenStreaming(Context context, String url, int width, int height, StreamStateChangedListener stateListener,
                                           StreamStatusListener statusListener, String debug) {
        screenUrl = url;
        if (stateListener != null) {
            stateListener.streamingStateChange(STATE_READY);
        }
    }

    public static void initCameraStreaming(Activity activity, CameraGLSurfaceView preview, String url, StreamStateChangedListener stateListener,
                                           StreamStatusListener statusListener, String debug) {
        cameraUrl = url;
        cameraPaused = false;
        if (stateListener != null) {
            stateListener.streamingStateChange(STATE_READY);
        }
    }

    public static void checkAuthentication(AuthenticationResultCallback callback) {
        callback.authenticationResult(0);
    }

    public static int getCameraId() {
        return cameraId;
    }

    public static void switchCamera() {
        cameraId = cameraId == CAMERA_FRONT ? CAMERA_BACK : CAMERA_FRONT;
    }

    public static void updateCameraUrl(String url) {
        cameraUrl = url;
    }

    public static void updateScreenUrl(String url) {
        screenUrl = url;
    }

    public static void startCameraStreaming() {
        cameraStreaming = true;
    }

    public static void stopCameraStreaming() {
        cameraStreaming = false;
    }

    public static void startScreenStreaming() {
        screenStreaming = true;
    }

    public static void stopScreenStreaming() {
        screenStreaming = false;
    }

    public static boolean isScreenStreaming() {
        return screenStreaming;
    }

    public static void pauseCamera() {
        cameraPaused = true;
    }

    public static void resumeCamera() {
        cameraPaused = false;
    }

    /** Focuses where the preview was tapped: the indicator is shown there. */
    public static void manualFocus(MotionEvent event, View focusArea, View indicator) {
        if (event == null || indicator == null) {
            return;
        }
        ViewGroup.LayoutParams params = focusArea.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = (int) event.getX() - indicator.getWidth() / 2;
            ((ViewGroup.MarginLayoutParams) params).topMargin = (int) event.getY() - indicator.getHeight() / 2;
            focusArea.setLayoutParams(params);
        }
        indicator.setVisibility(View.VISIBLE);
        indicator.postDelayed(new Runnable() {
            @Override
            public void run() {
                indicator.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /** Turns the screen between portrait and landscape. */
    public static void switchOrientation(Activity activity) {
        boolean portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        activity.setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void setFilterEnabled(boolean enabled) {
        filterEnabled = enabled;
    }

    public static boolean isFilterEnabled() {
        return filterEnabled;
    }

    public static boolean isFlashlightOn() {
        return flashlightOn;
    }

    public static void setFlashlight(boolean on) {
        flashlightOn = on;
    }

    public static void setMirror(boolean on) {
        mirror = on;
    }

    public static boolean isMirror() {
        return mirror;
    }

    public static void setMute(boolean on) {
        mute = on;
    }

    public static boolean isMute() {
        return mute;
    }

    public static void setAudioMixFile(String path, boolean loop, AudioMixListener listener) {
        audioMixFile = path;
        audioMixListener = listener;
        audioMixPlaying = false;
    }

    /** Plays or pauses the mixed music; nothing happens without a music file. */
    public static void toggleAudioMix() {
        if (audioMixFile == null) {
            return;
        }
        audioMixPlaying = !audioMixPlaying;
        if (audioMixListener != null) {
            audioMixListener.onStatusChanged();
        }
    }

    public static boolean isAudioMixPlaying() {
        return audioMixPlaying;
    }

    public static void restartAudioMix() {
        if (audioMixFile != null) {
            audioMixPlaying = true;
        }
    }

    public static void seekAudioMix(int position, int max) {
        if (audioMixListener != null) {
            audioMixListener.onProgress(position, max);
        }
    }

    public static void setAudioMixVolume(int volume) {
        audioMixVolume = volume;
    }

    public static void stopAudioMix() {
        audioMixPlaying = false;
        audioMixFile = null;
    }

    /** Ends the streams. */
    public static void destroy() {
        cameraStreaming = false;
        screenStreaming = false;
    }

    /** Lets go of the camera and the music. */
    public static void release() {
        stopAudioMix();
        audioMixListener = null;
        cameraPaused = true;
    }
}
