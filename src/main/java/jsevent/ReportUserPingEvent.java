package jsevent;

/**
 * The JS bridge's (WapAppInterface) request to report the reply pid of the user rAuthorId. It is a
 * ReplyClickEvent, so the post screen showing the page opens the report.
 */
public class ReportUserPingEvent extends ReplyClickEvent {

    public ReportUserPingEvent(String pid, String rAuthorId) {
        super(null, rAuthorId, pid);
    }
}
