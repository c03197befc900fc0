/*
 * Plain data for one tag: an id, a name and two colour values, each with a getter and setter.
 */
package com.qianfanyun.base.entity.my;

import java.io.Serializable;

/**
 * One of a user's dating tags, with the colours a profile shows it in.
 */
public class TagsData implements Serializable {
    private int id;
    private String name;
    /**
     * Both colours are stored as ints, not as colour strings, so no parsing happens here, and an
     * unset colour reads 0.
     */
    private int textColor;
    private int background;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }
}
