package event;

/**
 * Asks the special-topic page to load its ads and content again.
 */
public class ReloadEvent {
}
