/*
 * Empty final class without members, state or any behaviour here.
 */
package com.pelmevex.app126437.wedgit;

public final class EmptyHolderD {
}
