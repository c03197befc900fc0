package com.qianfanyun.base.module;

/**
 * What a module row may ask of the list (delegate adapter) that holds it.
 */
public interface ProxyAdapterDelegate {

    /** Takes away the rows of the user with this id (the user was blocked). */
    void deleteUserWithId(int uid);
}
