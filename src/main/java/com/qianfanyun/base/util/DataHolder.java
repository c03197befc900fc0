package com.qianfanyun.base.util;

/**
 * Holds data of type T loaded for a page (a field of AnonymousPersonHomeActivity; no first-commit
 * code calls a member of it).
 */
public class DataHolder<T> {
}
