/*
 * An empty interface that declares no methods at all.
 */
package com.pelmevex.app126437.newforum.callback;

public interface GetPostItemCallback {
}
