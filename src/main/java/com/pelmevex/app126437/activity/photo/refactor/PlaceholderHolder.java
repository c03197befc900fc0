/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelmevex.app126437.activity.photo.refactor;

public final class PlaceholderHolder {
}
