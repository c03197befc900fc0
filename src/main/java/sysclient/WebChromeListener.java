package sysclient;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;

/** The page events of the system kernel that a page listens to; each does nothing unless overridden. */
public class WebChromeListener {
    public void onHideCustomView() {
    }

    /** A page alert; the default confirms it at once. */
    public void onJsAlert(String url, String message, JsResult result) {
        result.confirm();
    }

    public void onPageFinished(String url) {
    }

    public void onPageStarted(String url, Bitmap favicon) {
    }

    public void onPermissionRequest(PermissionRequest request) {
        request.deny();
    }

    public void onProgressChanged(int newProgress) {
    }

    /** A certificate error; the default cancels the load. */
    public void onReceivedSslError(SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    public void onReceivedTitle(String title) {
    }

    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    /** A page asks for the device's location; the default refuses. */
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, false, false);
    }
}
