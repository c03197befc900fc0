package jsevent;

/** A web page hands the name of its JS callback to the page. */
public class JsCallbackEvent {
    private String tag;
    private String jsCallbackName;

    public JsCallbackEvent() {
    }

    public JsCallbackEvent(String tag, String jsCallbackName) {
        this.tag = tag;
        this.jsCallbackName = jsCallbackName;
    }

    public String getTag() {
        return tag;
    }

    public String getJsCallbackName() {
        return jsCallbackName;
    }
}
