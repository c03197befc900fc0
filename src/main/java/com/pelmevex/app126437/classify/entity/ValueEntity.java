package com.pelmevex.app126437.classify.entity;

/**
 * One field of a classify entry as the list shows it: its value as text. val is null until set.
 */
public class ValueEntity {

    public String val;

    public String getVal() {
        return val;
    }
}
