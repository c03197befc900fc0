package datetime;

/**
 * One tick of a timer started with {@link TimeUtils#schedule}; runs on the timer's thread.
 */
public interface TimerCallback {
    void onTick();
}
