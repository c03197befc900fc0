package event;

/**
 * Posted after a phone number was bound or changed, so screens showing it ask the server again.
 */
public class RefreshPhoneEvent {
}
