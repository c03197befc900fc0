package com.qianfanyun.base.util.basesetting.observer;

import com.qianfanyun.base.util.basesetting.BaseSettingObserver;

/**
 * What SendRedPacketActivity is told when the base settings it asked for have arrived.
 */
public interface BaseSettingObserver_SendRedPacketActivity extends BaseSettingObserver {
}
