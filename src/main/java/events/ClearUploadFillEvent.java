package events;

/** Posted when an upload started from a home page's card was dropped, so the card clears its progress. */
public class ClearUploadFillEvent {
}
