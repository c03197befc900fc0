/*
 * Pairs a String field_id with a String value through public fields and plain accessors, and both
 * start null.
 */
package com.pelmevex.app126437.classify.entity;

public class FieldsEntity {

    public String field_id;
    public String value;

    public String getField_id() {
        return field_id;
    }

    public String getValue() {
        return value;
    }

    public void setField_id(String field_id) {
        this.field_id = field_id;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
