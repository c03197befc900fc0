package com.qianfanyun.base.util.basesetting.observer;

import com.qianfanyun.base.util.basesetting.BaseSettingObserver;

/**
 * What MyWalletDetailActivity is told when the base settings it asked for have arrived.
 */
public interface BaseSettingObserver_MyWalletDetailActivity extends BaseSettingObserver {
}
