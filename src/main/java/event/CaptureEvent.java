package event;

/** The result of a scan (QR code) a web page started; "qianfan##1024" when cancelled. */
public class CaptureEvent {
    private String tag;
    private String functionName;
    private String content;

    public CaptureEvent() {
    }

    public CaptureEvent(String tag, String functionName, String content) {
        this.tag = tag;
        this.functionName = functionName;
        this.content = content;
    }

    public String getTag() {
        return tag;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getContent() {
        return content;
    }
}
