package event;

/** Posted when a countdown screen closed; time is the seconds left (0: it ran out or was left). */
public class TimerEvent {
    private final int time;

    public TimerEvent(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
