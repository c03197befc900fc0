/*
 * Holds on/off flags for a formatting toolbar, plus whether it has focus.
 */
package com.pelmevex.app126437.newforum.entity;

public class BottomNav2Config {

    public boolean isBold; //加粗
    public boolean isItlia; //斜体
    public boolean isOrderedlist; //序号
    public boolean isUnorderedlist; //列表
    public boolean isQuote;
    public boolean isH1;
    public boolean isH2;
    public boolean isH3;
    public boolean hasFocus;

    /**
     * Clears every format flag but sets hasFocus to true, not false.
     */
    public void resetDate(){
        isBold = false;
        isItlia = false;
        isOrderedlist = false;
        isUnorderedlist = false;
        isQuote = false;
        isH1 = false;
        isH2 = false;
        isH3 = false;
        hasFocus = true;
    }
}
