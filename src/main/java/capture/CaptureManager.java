package capture;

/**
 * The post page's reading-time capture: counts the time the page is shown while enabled; paused
 * when a screen covers it, stopped and released when the page closes.
 */
public final class CaptureManager {

    private static final CaptureManager INSTANCE = new CaptureManager();

    private boolean enabled = true;
    private boolean running;
    private long startedAt;
    private long total;

    private CaptureManager() {
    }

    public static CaptureManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            stop();
        }
    }

    /** Starts (again) counting when enabled. */
    public synchronized void resume() {
        if (enabled && !running) {
            running = true;
            startedAt = System.currentTimeMillis();
        }
    }

    public synchronized void stop() {
        if (running) {
            total += System.currentTimeMillis() - startedAt;
            running = false;
        }
    }

    /** Forgets the counted time. */
    public synchronized void release() {
        stop();
        total = 0;
    }

    /** Milliseconds counted so far. */
    public synchronized long getTotal() {
        return running ? total + System.currentTimeMillis() - startedAt : total;
    }
}
