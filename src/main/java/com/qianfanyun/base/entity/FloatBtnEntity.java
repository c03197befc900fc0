package com.qianfanyun.base.entity;

/**
 * A channel's floating button.
 */
public class FloatBtnEntity {
}
