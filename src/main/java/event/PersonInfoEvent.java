package event;

/** Posted when a count of the person home page's header changed: id names the item, value is its new value. */
public class PersonInfoEvent {
    private final int id;
    private final int value;

    public PersonInfoEvent(int id, int value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public int getValue() {
        return value;
    }
}
