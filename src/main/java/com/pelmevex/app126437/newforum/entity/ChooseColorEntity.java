/*
 * Pairs a color string with whether it is currently selected.
 */
package com.pelmevex.app126437.newforum.entity;

public class ChooseColorEntity {

    public ChooseColorEntity(boolean isSelect, String color) {
        this.isSelect = isSelect;
        this.color = color;
    }

    public boolean isSelect;
    public String color;

}
