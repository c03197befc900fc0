package com.pelmevex.app126437.newforum.entity;

import java.io.Serializable;

/** One picture of a collage: the picture (picPath) and the box it fills, in the collage's units. */
public class SingleImageInfo implements Serializable {

    private final String picPath;
    private final int left;
    private final int top;
    private final int width;
    private final int height;

    public SingleImageInfo(String picPath, int left, int top, int width, int height) {
        this.picPath = picPath;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
