package com.qianfanyun.base.util.basesetting;

/** Told when a request for the site's base setting has ended (success false: it failed). */
public interface BaseSettingObserver {
    void onBaseSettingReceived(boolean success);
}
