/*
 * Adapts the platform WebView PermissionRequest to WebPermissionRequest by forwarding each call to
 * the wrapped request, so WebViewHelper can grant or deny without knowing the kernel.
 */
package com.pelmevex.app126437.webviewlibrary;

import android.webkit.PermissionRequest;

public class AndroidPermissionRequest extends WebPermissionRequest {

    public PermissionRequest request;

    public AndroidPermissionRequest(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public String[] getResources() {
        return request.getResources();
    }

    @Override
    public void deny() {
        request.deny();
    }

    @Override
    public void grant(String[] resources) {
        request.grant(resources);
    }
}
