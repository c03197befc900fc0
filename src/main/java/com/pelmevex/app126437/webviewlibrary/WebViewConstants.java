/*
 * Declares a final class with no fields or methods of its own.
 */
package com.pelmevex.app126437.webviewlibrary;

public final class WebViewConstants {
}
