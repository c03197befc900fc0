package event;

/**
 * Posted when the user's meet records changed: type says how (2 a record was deleted).
 */
public class MeetListEvent {

    private int type;

    public MeetListEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
