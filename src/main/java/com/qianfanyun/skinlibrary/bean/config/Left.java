package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

/**
 * The left part of a module's title bar: what it shows (left_option) and the back button's colour.
 */
public class Left implements Serializable {

    private int left_option;
    private String back_color;

    public int getLeft_option() {
        return left_option;
    }

    public void setLeft_option(int left_option) {
        this.left_option = left_option;
    }

    public String getBack_color() {
        return back_color;
    }

    public void setBack_color(String back_color) {
        this.back_color = back_color;
    }
}
