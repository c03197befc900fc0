package com.pelmevex.app126437.webviewlibrary;

/**
 * 地址权限请求回调接口，处理android和x5的接不一致
 */
public interface GeolocationCallback {
    /**
     * @param origin     WebView当前请求的网站
     * @param allow      允许请求
     * @param retain     是否永久授权
     */
    void invoke(String origin, boolean allow, boolean retain);
}
