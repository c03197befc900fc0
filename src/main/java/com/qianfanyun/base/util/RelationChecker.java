package com.qianfanyun.base.util;

/**
 * Holds the result of checking the relation between the current user and another user, of type T
 * (a field of PersonHomeActivity; no first-commit code calls a member of it).
 */
public class RelationChecker<T> {
}
