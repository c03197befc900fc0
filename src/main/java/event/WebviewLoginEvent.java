package event;

/** A web page asked for login; answered to its callback when login fails. */
public class WebviewLoginEvent {
    private String tag;
    private String functionName;

    public WebviewLoginEvent() {
    }

    public WebviewLoginEvent(String tag, String functionName) {
        this.tag = tag;
        this.functionName = functionName;
    }

    public String getTag() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }
}
