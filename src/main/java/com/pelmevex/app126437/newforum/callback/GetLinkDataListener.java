/*
 * A callback interface with one method, getLink, that takes no arguments.
 */
package com.pelmevex.app126437.newforum.callback;

public interface GetLinkDataListener {
    void getLink();
}
