package event;

/** A forum plate's tab page has finished reloading: the plate's pull-to-refresh spinner stops. */
public class StopRefreshEvent {
}
