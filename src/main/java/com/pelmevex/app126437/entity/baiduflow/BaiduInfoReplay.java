/*
 * Carries a reply count as a string.
 */
package com.pelmevex.app126437.entity.baiduflow;

public class BaiduInfoReplay {

    public String reply_num;
}
