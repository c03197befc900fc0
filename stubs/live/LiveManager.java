/*
 * Stand-in for the live push SDK's session manager (see LiveStreamHelper): restarts a stream whose connection
 * dropped, and stops it. Nothing is sent.
 */
package live;

public final class LiveManager {

    private LiveManager() {
    }

    public static void restartStreaming() {
        if (LiveStreamHelper.isScreenStreaming()) {
            LiveStreamHelper.startScreenStreaming();
        } else {
            LiveStreamHelper.startCameraStreaming();
        }
    }

    public static void stopStreaming() {
        LiveStreamHelper.stopScreenStreaming();
        LiveStreamHelper.stopCameraStreaming();
    }
}
