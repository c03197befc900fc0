package com.pelmevex.app126437.newforum.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A collage layout of a post's pictures: its kind (type, what the post keeps as its attach_type),
 * the icons that show it in the layout row (normal and picked), the collage's size and where each
 * picture goes.
 */
public class PingTuModel implements Serializable {

    public boolean isSelect;

    private final String type;
    private final int resourceNormalId;
    private final int resourceSelectId;
    private final int width;
    private final int height;
    private final List<SingleImageInfo> imageInfos;

    public PingTuModel(String type, int resourceNormalId, int resourceSelectId, int width, int height, List<SingleImageInfo> imageInfos) {
        this.type = type;
        this.resourceNormalId = resourceNormalId;
        this.resourceSelectId = resourceSelectId;
        this.width = width;
        this.height = height;
        this.imageInfos = imageInfos;
    }

    public String getType() {
        return type;
    }

    public int getResourceNormalId() {
        return resourceNormalId;
    }

    public int getResourceSelectId() {
        return resourceSelectId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<SingleImageInfo> getImageInfos() {
        return imageInfos;
    }
}
