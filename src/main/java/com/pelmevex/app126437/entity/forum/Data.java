package com.pelmevex.app126437.entity.forum;

/** The moment this object was made, in milliseconds: a stamp that names one publishing job. */
public class Data {
    private final long data = System.currentTimeMillis();

    public long getData() {
        return data;
    }
}
