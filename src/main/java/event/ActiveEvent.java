package event;

/**
 * Posted when something shown in the 24-hour active users list changed for one user: key is the
 * user's id, value the user's new follow state (1 followed, 0 not). An event without a user id is
 * not valid and changes nothing.
 */
public class ActiveEvent {
    private final int key;
    private final int value;

    public ActiveEvent(int key, int value) {
        this.key = key;
        this.value = value;
    }

    public boolean isValid() {
        return key > 0;
    }

    public int getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }
}
