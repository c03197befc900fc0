/*
 * Adapts the X5 kernel's geolocation permission callback to GeolocationCallback, mirroring
 * AndroidGeolocationCallback for the other kernel.
 */
package com.pelmevex.app126437.webviewlibrary;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

public class X5GeolocationCallback implements GeolocationCallback {
    public GeolocationPermissionsCallback callback;

    public X5GeolocationCallback(GeolocationPermissionsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void invoke(String origin, boolean allow, boolean retain) {
        // If the wrapped callback is null, invoke does nothing and the answer is dropped.
        if (callback != null) {
            callback.invoke(origin, allow, retain);
        }
    }
}
