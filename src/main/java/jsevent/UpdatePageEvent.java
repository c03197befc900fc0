package jsevent;

/**
 * The JS bridge's (WapAppInterface) notice that the page now shows another page of replies
 * (setPage). It is a PageChangeEvent, so the post screen showing the page updates its page count.
 */
public class UpdatePageEvent extends PageChangeEvent {
}
