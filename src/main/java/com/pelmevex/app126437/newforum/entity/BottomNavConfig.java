/*
 * Holds the toolbar's text format state: styles, alignment, lists, font size and color.
 */
package com.pelmevex.app126437.newforum.entity;

public class BottomNavConfig {

    public boolean isBold; //普通加粗
    public boolean isItlia; //普通倾斜
    public boolean isUnderline; //普通下划线
    public boolean isStrikethrough; //普通中划线
    public int fontSize = 3; //普通字体大小
    public String color; //普通颜色
    public boolean isLeft; //普通左对齐
    public boolean isCenter; //普通居中
    public boolean isRight; //普通右对齐
    public boolean isOrderedlist; //普通序号
    public boolean isunorderedlist; //普通列表

    /**
     * Clears all the boolean flags, but leaves fontSize and color as they were.
     */
    public void resetDate(){
        isBold = false;
        isItlia = false;
        isUnderline = false;
        isStrikethrough = false;
        isLeft = false;
        isCenter = false;
        isRight = false;
        isOrderedlist = false;
        isunorderedlist = false;
    }
}
