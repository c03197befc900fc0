package com.pelmevex.app126437.entity.infoflowmodule;

/**
 * Content list module (type 2201): style 1 is a grid, style 2 a list.
 */
public class ContentListEntiy {
    public int style;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
