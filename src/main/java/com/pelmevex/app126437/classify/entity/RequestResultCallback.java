/*
 * Single-method callback that passes one int, refresh, to its implementer.
 */
package com.pelmevex.app126437.classify.entity;

public interface RequestResultCallback {
    void result(int refresh);
}
