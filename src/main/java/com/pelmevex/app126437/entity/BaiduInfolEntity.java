package com.pelmevex.app126437.entity;

/**
 * Baidu content feed module (type 2202).
 */
public class BaiduInfolEntity {
}
