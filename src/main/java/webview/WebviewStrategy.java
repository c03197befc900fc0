package webview;

/** Holds the web view a page currently shows, so the page can ask for it again each time. */
public class WebviewStrategy {

    private IWebView currentWebview;

    public WebviewStrategy(IWebView webview) {
        this.currentWebview = webview;
    }

    public IWebView getCurrentWebview() {
        return currentWebview;
    }
}
