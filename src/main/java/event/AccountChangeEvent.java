package event;

/**
 * Posted when an account step is undone (an expired code sends the user back), so the screens
 * still open fetch a fresh image code.
 */
public class AccountChangeEvent {
}
