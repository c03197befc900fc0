/*
 * Kernel-neutral permission request; AndroidPermissionRequest and X5PermissionRequest implement it
 * by forwarding.
 */
package com.pelmevex.app126437.webviewlibrary;

/**
 * 权限申请回调，封装android和x5协议的接口不一致
 */
public abstract class WebPermissionRequest {

    public abstract String[] getResources();

    public abstract void deny();

    public abstract void grant(String[] resources);
}
