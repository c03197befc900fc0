/*
 * Carries a web page's request to open the reply box. Its values are fixed by the five-argument
 * constructor, because there are no setters; the no-argument constructor leaves every field null.
 */
package reply;

/** A web page asks to open the reply box for its own request. */
public class ReplyRequestEvent {
    private String tag;
    private String additionalParams;
    private String requestUrl;
    private String jsCallbackName;
    private String toReplyName;

    public ReplyRequestEvent() {
    }

    /**
     * Arguments are stored as given, without checks, so any getter may return null.
     */
    public ReplyRequestEvent(String tag, String additionalParams, String requestUrl, String jsCallbackName, String toReplyName) {
        this.tag = tag;
        this.additionalParams = additionalParams;
        this.requestUrl = requestUrl;
        this.jsCallbackName = jsCallbackName;
        this.toReplyName = toReplyName;
    }

    public String getTag() {
        return tag;
    }

    public String getAdditionalParams() {
        return additionalParams;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }

    public String getToReplyName() {
        return toReplyName;
    }
}
