package event;

/** A post changed (edited, deleted) and its page should show it anew. */
public class PostChangedEvent {
}
