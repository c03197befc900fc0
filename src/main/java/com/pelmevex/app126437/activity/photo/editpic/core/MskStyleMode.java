package com.pelmevex.app126437.activity.photo.editpic.core;

/** How the mosaic brush blots out the picture: in square blocks, or blurred. */
public enum MskStyleMode {
    COMMONMSK,
    BLUR
}
