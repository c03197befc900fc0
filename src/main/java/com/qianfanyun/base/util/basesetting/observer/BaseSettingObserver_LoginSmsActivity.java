package com.qianfanyun.base.util.basesetting.observer;

import com.qianfanyun.base.util.basesetting.BaseSettingObserver;

/**
 * What LoginSmsActivity is told when the base settings it asked for have arrived.
 */
public interface BaseSettingObserver_LoginSmsActivity extends BaseSettingObserver {
}
