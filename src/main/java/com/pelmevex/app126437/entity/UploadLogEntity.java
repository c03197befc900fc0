/*
 * Pair of a code and a text; the no-argument constructor leaves code at 0 and text null.
 */
package com.pelmevex.app126437.entity;

public class UploadLogEntity {
    public int code;
    public String text;

    public UploadLogEntity(){

    }

    public UploadLogEntity(int code,String text){
        this.code = code;
        this.text = text;
    }
}
