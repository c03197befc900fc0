package com.pelmevex.app126437.entity.baiduflow;

/**
 * The category of a Baidu feed item.
 */
public class CatInfo {
}
