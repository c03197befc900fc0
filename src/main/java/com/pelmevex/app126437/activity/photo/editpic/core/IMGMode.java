package com.pelmevex.app126437.activity.photo.editpic.core;

/** What a touch on the picture editor does: nothing, draw, blot out (mosaic) or crop. */
public enum IMGMode {
    NONE,
    DOODLE,
    MOSAIC,
    CLIP
}
