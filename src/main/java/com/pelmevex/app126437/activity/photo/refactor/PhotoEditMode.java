/*
 * Groups three int constants, NONE, NORMAL and EDIT, in an annotation kept only in source.
 */
package com.pelmevex.app126437.activity.photo.refactor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoEditMode {

    int NONE = -1;
    int NORMAL = 0;
    int EDIT = 1;

}
