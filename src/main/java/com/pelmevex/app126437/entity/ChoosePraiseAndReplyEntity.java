/*
 * Two public int flags, allow_reply and allow_like, that both start at 1.
 */
package com.pelmevex.app126437.entity;

import java.io.Serializable;

public class ChoosePraiseAndReplyEntity implements Serializable {
    //1=>可点击，不可点击=>0
    public int allow_reply = 1;
    public int allow_like = 1;
}
