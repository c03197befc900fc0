package event;

/** Posted when the current user's profile (dating profile included) was edited, so pages showing it reload. */
public class UserInfoChangedEvent {
}
