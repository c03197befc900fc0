package event;

/** Pages should load their content again. */
public class RefreshPageEvent {
}
