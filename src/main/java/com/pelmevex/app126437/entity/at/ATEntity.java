/*
 * Records one mention: a start index and two strings, all given at construction and changeable
 * later through setters.
 */
package com.pelmevex.app126437.entity.at;

public class ATEntity {
    public int startIndex;
    public String qf_String;
    public String useName;

    /**
     * Takes all three values together; nothing checks that startIndex is non-negative or that the
     * strings are non-null.
     */
    public ATEntity(int startIndex, String qf_String, String useName) {
        this.startIndex = startIndex;
        this.qf_String = qf_String;
        this.useName = useName;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public String getQf_String() {
        return qf_String;
    }

    public String getUseName() {
        return useName;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setQf_String(String qf_String) {
        this.qf_String = qf_String;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }
}
