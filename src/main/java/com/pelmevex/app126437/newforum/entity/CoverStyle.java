/*
 * Named int constants 0 to 3 for cover style. Because retention is SOURCE, @IntDef only drives
 * compile-time lint checks and nothing is left at runtime.
 */
package com.pelmevex.app126437.newforum.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 封面风格
 */
@IntDef({CoverStyle.NOIMAGE, CoverStyle.ONEIMAGE, CoverStyle.THREEIMAGE, CoverStyle.VIDEO})
@Retention(RetentionPolicy.SOURCE)
public @interface CoverStyle {

    int NOIMAGE = 0; //无图
    int ONEIMAGE = 1; //有图
    int THREEIMAGE = 2; //三图
    int VIDEO = 3; //视频
}
