package events;

/** Posted when the user's dating profile (resume) changed, so the pages that show it reload. */
public class RefreshResumeListEvent {
}
