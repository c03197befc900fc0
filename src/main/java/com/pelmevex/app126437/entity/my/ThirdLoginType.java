/*
 * Source-only annotation that lets lint check a String argument is one of the three constants; it
 * leaves nothing at runtime.
 */
package com.pelmevex.app126437.entity.my;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The third-party account kinds a binding names.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({ThirdLoginType.WECHAT, ThirdLoginType.QQ, ThirdLoginType.SINA})
public @interface ThirdLoginType {
    String WECHAT = "wechat";
    String QQ = "qq";
    String SINA = "sina";
}
