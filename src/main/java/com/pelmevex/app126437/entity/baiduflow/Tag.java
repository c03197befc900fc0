package com.pelmevex.app126437.entity.baiduflow;

/**
 * One tag of a Baidu feed item.
 */
public class Tag {
}
