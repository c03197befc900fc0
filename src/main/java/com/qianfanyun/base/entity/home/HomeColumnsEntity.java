package com.qianfanyun.base.entity.home;

/**
 * A channel's column tabs.
 */
public class HomeColumnsEntity {
}
