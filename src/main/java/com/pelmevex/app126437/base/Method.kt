/*
 * Declares two constants, BIND and INFLATE, with no fields or behavior.
 */
package com.pelmevex.app126437.base

enum class Method {
    BIND, INFLATE
}
