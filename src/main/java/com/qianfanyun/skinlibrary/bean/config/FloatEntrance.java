package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

/**
 * The floating entrance button a tab or column may show over its page.
 */
public class FloatEntrance implements Serializable {
}
