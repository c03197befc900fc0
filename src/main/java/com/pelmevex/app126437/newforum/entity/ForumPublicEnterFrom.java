/*
 * Names the entry points of the publish page as ints 1 to 7. Lint uses @IntDef to flag any other
 * int given where this annotation is applied. SOURCE retention means nothing survives at runtime.
 */
package com.pelmevex.app126437.newforum.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 从哪个页面跳转过来的
 */
@IntDef({ForumPublicEnterFrom.FROMJS, ForumPublicEnterFrom.FROMDRAFT, ForumPublicEnterFrom.FROMEDIT, ForumPublicEnterFrom.FROMDEFAULT, ForumPublicEnterFrom.FROMFORUM, ForumPublicEnterFrom.ACTIVITY, ForumPublicEnterFrom.DRAFTNETERROR})
@Retention(RetentionPolicy.SOURCE)
public @interface ForumPublicEnterFrom {

    int FROMJS = 1; //JS传入
    int FROMDRAFT = 2; //草稿
    int FROMEDIT = 3; //二次编辑
    int FROMDEFAULT = 4; //默认
    int FROMFORUM = 5; //帖子
    int ACTIVITY = 6; //活动
    int DRAFTNETERROR = 7; //草稿网络错误
}
