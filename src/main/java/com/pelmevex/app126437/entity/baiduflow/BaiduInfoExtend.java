/*
 * Wraps one optional video description that may be null.
 */
package com.pelmevex.app126437.entity.baiduflow;

public class BaiduInfoExtend {

    public BaiduInfoVideo video;
}
