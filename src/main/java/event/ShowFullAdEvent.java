package event;

/**
 * The special-topic screen is on top and must show its full-screen ad again.
 */
public class ShowFullAdEvent {
}
