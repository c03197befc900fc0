/*
 * Empty final class with no fields, methods or behaviour at all.
 */
package com.pelmevex.app126437.wedgit;

public final class EmptyHolderB {
}
