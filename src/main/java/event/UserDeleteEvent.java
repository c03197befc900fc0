package event;

/**
 * Posted when a saved login account is removed from this device.
 */
public class UserDeleteEvent {

    public int uid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
