/*
 * A generic wrapper holding a payload of type T with a text message and an int code.
 */
package com.pelmevex.app126437.entity.baiduflow;

public class BaseResult<T> {

    public T data;
    public String text;
    public int code;
}
