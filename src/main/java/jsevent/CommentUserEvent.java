package jsevent;

/**
 * The JS bridge's (WapAppInterface) request to reply to a reply: pid the reply, rAuthorId and
 * rAuthor its author, rReplyName the author's label on the page. It is a ReplyToEvent, so the post
 * screen showing the page opens its reply box.
 */
public class CommentUserEvent extends ReplyToEvent {

    public CommentUserEvent(String pid, String rAuthorId, String rAuthor, String rReplyName) {
        super(null, pid, rAuthorId, rAuthor, rReplyName);
    }
}
