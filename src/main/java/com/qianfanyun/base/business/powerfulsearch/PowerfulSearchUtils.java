package com.qianfanyun.base.business.powerfulsearch;

import com.qianfanyun.base.entity.BaseSettingDataEntity;

/**
 * Holds the site's search setting (which search the app opens, and a web search's url) once the base settings
 * arrive.
 */
public final class PowerfulSearchUtils {
    public static final PowerfulSearchUtils INSTANCE = new PowerfulSearchUtils();
    private BaseSettingDataEntity.PowerfulSearchSetting setting;

    private PowerfulSearchUtils() {
    }

    public void updateSetting(BaseSettingDataEntity.PowerfulSearchSetting setting) {
        this.setting = setting;
    }
}
