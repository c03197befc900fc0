package event;

/** Asks the person home page's header to draw itself again. */
public class HeadRefreshEvent {
}
