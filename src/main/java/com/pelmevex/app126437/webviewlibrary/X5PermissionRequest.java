/*
 * Adapts the X5 kernel's PermissionRequest to WebPermissionRequest, so WebViewHelper handles X5
 * pages with the same code as platform ones.
 */
package com.pelmevex.app126437.webviewlibrary;

import com.tencent.smtt.export.external.interfaces.PermissionRequest;

public class X5PermissionRequest extends WebPermissionRequest {

    public PermissionRequest request;

    public X5PermissionRequest(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public String[] getResources() {
        // Each method forwards directly, so the wrapped request must be non-null.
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
