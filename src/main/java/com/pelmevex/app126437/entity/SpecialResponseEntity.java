/*
 * Generic envelope that pairs an int code and a msg string with a payload of type T.
 */
package com.pelmevex.app126437.entity;

public class SpecialResponseEntity<T> {

    public int code;
    public String msg;
    public T data;
}
