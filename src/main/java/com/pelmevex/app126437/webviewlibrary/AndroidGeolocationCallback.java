/*
 * Adapts the platform WebView's geolocation callback to GeolocationCallback, so WebViewHelper can
 * answer both kernels the same way.
 */
package com.pelmevex.app126437.webviewlibrary;

import android.webkit.GeolocationPermissions;

public class AndroidGeolocationCallback implements GeolocationCallback {

    public GeolocationPermissions.Callback callback;

    public AndroidGeolocationCallback(GeolocationPermissions.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void invoke(String origin, boolean allow, boolean retain) {
        // If the wrapped callback is null, invoke does nothing.
        if (callback != null) {
            callback.invoke(origin, allow, retain);
        }
    }
}
