/*
 * Carries a like count as a string.
 */
package com.pelmevex.app126437.entity.baiduflow;

public class BaiduInfoPraise {

    public String like_num;
}
