package event;

/** Posted when the user's name changed, for titles that show it. */
public class TitleNameEvent {
    private final String name;

    public TitleNameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
