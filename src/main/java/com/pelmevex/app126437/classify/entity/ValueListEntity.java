/*
 * Generic holder that pairs a String name with a List of T. VarInListEntity uses it with
 * AttachesEntity and with String.
 */
package com.pelmevex.app126437.classify.entity;

import java.util.List;

public class ValueListEntity<T> {

    public String name;
    public List<T> val;

    public String getName() {
        return name;
    }

    public List<T> getVal() {
        return val;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVal(List<T> val) {
        this.val = val;
    }
}
