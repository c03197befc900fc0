package event;

/**
 * Posted when a row of the saved-account list is swiped open; position is its adapter position.
 */
public class SwipeEvent {

    public int position;

    public SwipeEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
